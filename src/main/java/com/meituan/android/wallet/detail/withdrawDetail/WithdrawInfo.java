/*
 * A serializable bean with no fields or methods, so its instances carry no data.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WithdrawInfo implements Serializable {
}
