package com.meituan.android.barcodecashier.barcode.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay-code page the payment server answers for the pay-code requests.
 */
@JsonBean
public class BarcodePageInfo implements Serializable {
}
