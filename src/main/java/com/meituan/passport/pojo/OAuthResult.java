package com.meituan.passport.pojo;

/**
 * What a third-party login gives back: the provider type, the user's id there and the access token.
 */
public class OAuthResult {
    public String type;
    public String openId;
    public String accessToken;
}
