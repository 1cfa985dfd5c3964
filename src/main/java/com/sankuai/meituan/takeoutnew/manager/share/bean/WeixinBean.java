package com.sankuai.meituan.takeoutnew.manager.share.bean;

/**
 * A link shared to WeChat: to a chat, or to the timeline.
 */
public class WeixinBean {
    public String title;
    public String desc;
    public String url;
    public boolean timeline;
}
