package com.meituan.passport.sso;

/**
 * An account signed in on another of the maker's apps on this device, which the login offers to
 * sign in with at one tap: the app's name, the account's name and its session token.
 */
public class SSOInfo {
    public String appName;
    private final String userName;
    final String token;

    public SSOInfo(String appName, String userName, String token) {
        this.appName = appName;
        this.userName = userName;
        this.token = token;
    }

    public String getSSOUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
