package com.sankuai.meituan.takeoutnew.model;

import java.io.Serializable;

/**
 * The diners (tableware) choice of an order, kept with the cart when an order is placed again.
 */
public class DinersOption implements Serializable {
}
