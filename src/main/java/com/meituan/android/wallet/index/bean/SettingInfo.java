/*
 * One settings entry of the wallet home; WalletActivity shows name as a row's text and opens link
 * on tap.
 */
package com.meituan.android.wallet.index.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class SettingInfo implements Serializable {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
