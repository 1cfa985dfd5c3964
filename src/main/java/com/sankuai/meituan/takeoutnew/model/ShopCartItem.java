package com.sankuai.meituan.takeoutnew.model;

import java.io.Serializable;

import unnamed.OrderedFood;

/**
 * An entry of a shop's cart list: either a food line, or the header of a pocket (a group of lines;
 * a shared cart has one per person) with pocket set and no food.
 */
public class ShopCartItem implements Serializable {
    public OrderedFood food;
    public String pocket;

    public ShopCartItem(OrderedFood food) {
        this.food = food;
    }

    public ShopCartItem(String pocket) {
        this.pocket = pocket;
    }
}
