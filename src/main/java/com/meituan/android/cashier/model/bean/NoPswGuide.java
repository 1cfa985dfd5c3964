package com.meituan.android.cashier.model.bean;

import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.paybase.utils.JsonBean;

/**
 * The no-password-payment guide of a cashier page ("bank_nppay_guide"): the pay library's guide.
 */
@JsonBean
public class NoPswGuide extends NoPasswordGuide {
}
