/*
 * Answer to a no-password pay change, holding only a message string read through getMessage.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class SetNoPassPayResponse implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
