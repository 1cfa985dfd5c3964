/*
 * One entry of the wallet home's services grid. WalletActivity hands the whole list to the grid's
 * adapter. The bean has getters only and no setters, so code outside it can read its flag, texts,
 * image URL and link but never change them.
 */
package com.meituan.android.wallet.index.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class ServiceItem implements Serializable {
    private boolean defaultItem;
    private String name;
    private String desc;
    private String imgUrl;
    private String superScript;
    private String link;

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSuperScript() {
        return superScript;
    }

    public String getLink() {
        return link;
    }
}
