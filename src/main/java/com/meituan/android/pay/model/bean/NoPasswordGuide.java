package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide to opening no-password payment: its title and text, a link to the guide's page, and
 * the text of the button that opens it.
 */
@JsonBean
public class NoPasswordGuide implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("guide_text")
    private String guideText;

    @SerializedName("guide_url")
    private String guideUrl;

    @SerializedName("confirm_text")
    private String confirmText;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGuideText() {
        return guideText;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
