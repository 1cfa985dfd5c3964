/*
 * The payhashInfo part of PayPassResponse: a title string and a mobile string, read through
 * getters only.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class PayHashInfo implements Serializable {
    private String title;
    private String mobile;

    public String getTitle() {
        return title;
    }

    public String getMobile() {
        return mobile;
    }
}
