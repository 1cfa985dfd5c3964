// Stand-in for the IM SDK's message (the maker's, not served): one message of a chat session.
package com.sankuai.xm.im.message.bean;

public class IMMessage {
    private long sessionId;
    private long fromUid;
    private short peerAppId;
    private long time;
    private short channel;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * The app the message came from; 0 for a message this app sent.
     */
    public short getPeerAppId() {
        return peerAppId;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The channel of the chat the message belongs to (1 peer chat, 3 rider chat).
     */
    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }
}
