package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The no-password-payment guide of a cashier page ("bank_nppay_guide").
 */
@JsonBean
public class NoPswGuide implements Serializable {
}
