/*
 * A JSON bean with no fields, so it holds no page data itself.
 */
package com.meituan.android.wallet.cashticket;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WalletCashTicketPageInfo implements Serializable {
}
