package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement a pay page links to: its name and the page that shows it.
 */
@JsonBean
public class Agreement implements Serializable {
    @SerializedName("agreement_name")
    private String name;

    @SerializedName("agreement_url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
