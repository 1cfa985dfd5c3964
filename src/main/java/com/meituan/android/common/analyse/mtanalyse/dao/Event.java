package com.meituan.android.common.analyse.mtanalyse.dao;

/**
 * One logged event as stored in the "events" table: name, time in whole seconds and the
 * serialized value map.
 */
public class Event {
    private long id;
    private String nm;
    private int tm;
    private String val;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public int getTm() {
        return tm;
    }

    public void setTm(int tm) {
        this.tm = tm;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
