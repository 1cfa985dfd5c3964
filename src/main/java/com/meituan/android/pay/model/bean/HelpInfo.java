package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The help text of a pay page or form field, as the server sends it: a title, the text, an optional
 * picture, and an optional link to a longer help page.
 */
@JsonBean
public class HelpInfo implements Serializable {
    private String title;
    private String content;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("link_text")
    private String linkText;
    @SerializedName("link_url")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
