package com.sankuai.meituan.takeoutnew.model;

import java.io.Serializable;

/**
 * A single retail goods bought straight away, outside the shop's cart.
 */
public class RetailBillingItem implements Serializable {
    public long poiId;
    public String name;
    public long spuId;
    public long skuId;
    public int count;
    public double price;
}
