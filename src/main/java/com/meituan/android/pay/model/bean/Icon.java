package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The picture URLs of a payment: one while it can be used, one greyed while it can't.
 */
@JsonBean
public class Icon implements Serializable {

    private String enable;

    private String disable;

    public String getEnable() {
        return enable;
    }

    public String getDisable() {
        return disable;
    }
}
