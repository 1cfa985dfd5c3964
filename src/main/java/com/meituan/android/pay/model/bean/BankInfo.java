package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The bank-card pay page the server answers: the card's factors and the page's texts.
 */
@JsonBean
public class BankInfo implements Serializable {
}
