package com.sankuai.meituan.takeoutnew.model;

/** A button of the home list's empty state: its text and the link it opens. */
public class EmptyBtnInfo {
    public String text;
    public String url;
}
