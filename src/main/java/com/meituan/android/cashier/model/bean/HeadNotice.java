package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The notice at the head of a cashier page ("header_notice").
 */
@JsonBean
public class HeadNotice implements Serializable {
}
