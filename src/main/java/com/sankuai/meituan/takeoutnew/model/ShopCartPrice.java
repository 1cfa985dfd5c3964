package com.sankuai.meituan.takeoutnew.model;

/**
 * Totals of one shop's cart as ShopCartManager computes them.
 */
public class ShopCartPrice {
    /** Item prices with discounts applied, box fees left out. */
    public double mTotalDiscountedPrice;
    public double mTotalBoxPrice;
    /** Original item prices plus box fees. */
    public double mTotalAndBoxPrice;
    public double mTotalDiscountedAndBoxPrice;
    /** Set once the shop-wide discount limit hint has been shown. */
    public boolean hasTipsOrderNumLimit;
}
