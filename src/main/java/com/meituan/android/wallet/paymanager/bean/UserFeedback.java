/*
 * A feedback prompt: a tip string, the FeedbackItem reasons that FeedbackAdapter can show as rows,
 * and a type string.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import java.util.List;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class UserFeedback implements Serializable {
    private String tip;
    private List<FeedbackItem> selectList;
    private String type;

    public String getTip() {
        return tip;
    }

    public List<FeedbackItem> getSelectList() {
        return selectList;
    }

    public String getType() {
        return type;
    }
}
