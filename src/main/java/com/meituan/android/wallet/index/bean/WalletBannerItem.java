/*
 * One banner of the wallet home, passed to the banner view as a BannerView.Banner and holding an
 * image URL and a link.
 */
package com.meituan.android.wallet.index.bean;

import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WalletBannerItem implements Serializable, BannerView.Banner {
    private String imgUrl;
    private String link;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
