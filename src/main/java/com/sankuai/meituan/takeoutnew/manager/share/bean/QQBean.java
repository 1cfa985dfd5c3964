package com.sankuai.meituan.takeoutnew.manager.share.bean;

/**
 * A link shared to QQ with its title, text and picture.
 */
public class QQBean {
    public String title;
    public String desc;
    public String url;
    public String imageUrl;
}
