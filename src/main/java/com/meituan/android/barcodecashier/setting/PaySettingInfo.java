package com.meituan.android.barcodecashier.setting;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay-code settings the payment server answers when the pay-code setting starts.
 */
@JsonBean
public class PaySettingInfo implements Serializable {
}
