package com.meituan.android.paycommon.lib.paypassword;

import java.io.Serializable;

/**
 * The server's answer to a pay-password set, modify, reset or SMS request. Callers only check that
 * the request succeeded, so it carries no fields.
 */
public class PasswordMessage implements Serializable {
}
