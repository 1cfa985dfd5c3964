/*
 * A serializable bean with no fields or methods, carrying no data.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class NoPassPayListResponse implements Serializable {
}
