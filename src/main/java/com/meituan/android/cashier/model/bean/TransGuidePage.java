package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The transfer guide page of a cashier page ("trans_guidepage"), shown by TransGuideDialog.
 */
@JsonBean
public class TransGuidePage implements Serializable {
}
