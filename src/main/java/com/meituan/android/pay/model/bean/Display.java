package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * How a bank-form factor or option is shown: its name.
 */
@JsonBean
public class Display implements Serializable {
    @SerializedName("factor_name")
    private String factorName;

    public String getFactorName() {
        return factorName;
    }
}
