package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The agreement of the WeChat no-password pay, as the server sends it.
 */
@JsonBean
public class Agreement implements Serializable {
}
