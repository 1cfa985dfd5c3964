/*
 * Holds the bind-card page URL, which BankCardListFragment opens in WebViewActivity.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class GenUrlResponse implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
