package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The random discount of a pay promotion, as the server sends it.
 */
@JsonBean
public class PromotionRandomDiscount implements Serializable {
}
