package com.meituan.android.wallet.index.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WalletBannerItem implements Serializable {
    private String link;

    public String getLink() {
        return link;
    }
}
