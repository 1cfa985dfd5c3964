package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Present in a pay result when the payment needs the pay password; the title of its page.
 */
@JsonBean
public class PasswordConfiguration implements Serializable {

    @SerializedName("page_title")
    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }
}
