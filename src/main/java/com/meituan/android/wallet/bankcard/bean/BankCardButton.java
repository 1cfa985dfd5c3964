/*
 * Describes a button with a title, subtitle, background and link, read from JSON through Gson and
 * passed around as a Serializable value; its accessors store and return the fields unchanged.
 */
package com.meituan.android.wallet.bankcard.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class BankCardButton implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 9217878817657395805L;

    private String background;
    /**
     * Gson reads and writes this field under the all-lowercase JSON key linkurl, not linkUrl, so
     * renaming the field keeps the wire format.
     */
    @SerializedName("linkurl")
    private String linkUrl;
    private String subtitle;
    private String title;

    public String getBackground() {
        return this.background;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
