/*
 * One feedback reason; FeedbackAdapter shows content as a row's text and returns id as that row's
 * item id.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class FeedbackItem implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
