package com.meituan.passport.pojo;

/**
 * The signed-in account as the passport server answers it and the session keeps it.
 */
public class User {
    public long id;
    public String token;
    public String username;
    public String mobile;
    public String email;
    public String avatarurl;
    public int hasPassword;
    public int hasPaymentPassword;
    public int isBindedBankCard;
    public float value;
}
