package com.sankuai.meituan.takeoutnew.model;

import java.io.Serializable;

/**
 * What a shop shows on its cart bar.
 */
public class PoiShoppingCart implements Serializable {

    /** The shop's running activity shown on the cart bar. */
    public static class ActivityInfo implements Serializable {
    }
}
