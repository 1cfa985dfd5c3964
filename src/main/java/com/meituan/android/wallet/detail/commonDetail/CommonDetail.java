package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class CommonDetail implements Serializable {
}
