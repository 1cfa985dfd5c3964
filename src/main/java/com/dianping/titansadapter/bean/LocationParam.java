package com.dianping.titansadapter.bean;

/**
 * How a page wants its location: a cached fix may do, and how long to wait for a new one (ms).
 */
public class LocationParam {
    public boolean cache;
    public long timeout;
}
