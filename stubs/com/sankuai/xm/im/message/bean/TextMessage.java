// Stand-in for the IM SDK's text message (the maker's, not served).
package com.sankuai.xm.im.message.bean;

public class TextMessage extends IMMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
