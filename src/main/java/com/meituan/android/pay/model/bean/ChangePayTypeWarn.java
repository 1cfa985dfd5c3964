package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The tip a payment-list page gives when the pay type should be changed ("shift_paytype_tips").
 */
@JsonBean
public class ChangePayTypeWarn implements Serializable {
}
