package com.sankuai.meituan.takeoutnew.model;

import org.json.JSONObject;

/**
 * An entry of the home navigation grid, identified by its code, with the link it opens and the
 * bubble it may carry.
 */
public class NavigateItem {
    private long code;
    private String name;
    private String url;
    private String urlGray;
    private int switchGray;
    private String skipProtocol;
    private int method;
    private boolean bubbleShow;
    public Bubble mBubble;

    public long getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlGray(String urlGray) {
        this.urlGray = urlGray;
    }

    public void setSwitchGray(int switchGray) {
        this.switchGray = switchGray;
    }

    public void setSkipProtocol(String skipProtocol) {
        this.skipProtocol = skipProtocol;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /** The bubble of the answer's "bubble" object; none when it is absent. */
    public void setBubble(JSONObject bubble) {
        mBubble = bubble == null ? null : new Bubble(bubble.optString("id"), bubble.optString("text"),
                bubble.optInt("priority"), bubble.optInt("max_show_times", 1));
    }

    public void setBubbleShow(boolean bubbleShow) {
        this.bubbleShow = bubbleShow;
    }

    /** A note shown over a grid entry, at most maxShowTimes times. */
    public static class Bubble {
        public final String id;
        public final String text;
        public final int priority;
        public final int maxShowTimes;
        public int shownTimes;

        public Bubble(String id, String text, int priority, int maxShowTimes) {
            this.id = id;
            this.text = text;
            this.priority = priority;
            this.maxShowTimes = maxShowTimes;
        }
    }
}
