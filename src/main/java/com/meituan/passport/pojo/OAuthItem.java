package com.meituan.passport.pojo;

/**
 * A third-party account the login offers: its provider type and the name on its button.
 */
public class OAuthItem {
    public String type;
    public String name;

    public OAuthItem(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
