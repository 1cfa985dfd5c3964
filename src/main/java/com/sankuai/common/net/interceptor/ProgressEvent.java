package com.sankuai.common.net.interceptor;

/**
 * A step of a request's progress: type 0 the task starting, 1 the request sent, 2 the response
 * head with the body's total length (negative when unknown), 3 body bytes read so far.
 */
public class ProgressEvent {
    private int type;
    private long total;
    private long current;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
