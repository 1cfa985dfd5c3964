package com.meituan.passport.pojo;

/**
 * The passport server's answer to an SMS-up login: the number to send the text to, and the text.
 */
public class ServerLoginCodeResult {
    public String number;
    public String text;
}
