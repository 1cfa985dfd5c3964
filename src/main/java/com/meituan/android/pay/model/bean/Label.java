package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A label shown beside a payment: style 0 a recommend label, 2 a label with a head, any other a
 * plain outlined text in the label's colour.
 */
@JsonBean
public class Label implements Serializable {

    private int style;

    private String content;

    private String color;

    @SerializedName("label_head")
    private String labelHead;

    public int getStyle() {
        return style;
    }

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public String getLabelHead() {
        return labelHead;
    }
}
