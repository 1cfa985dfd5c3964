package com.sankuai.meituan.takeoutnew.model;

/**
 * An entry of the home navigation grid, identified by its code.
 */
public class NavigateItem {
    private long code;

    public long getCode() {
        return this.code;
    }
}
