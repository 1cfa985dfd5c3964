// Stand-in for the IM SDK's event message (the maker's, not served): a notice shown in the chat.
package com.sankuai.xm.im.message.bean;

public class EventMessage extends IMMessage {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
