/*
 * Holds a page's help content as Gson parses it: a short text and a HelpInfo object, either of
 * which stays null when its key is absent from the JSON.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class PageHelp implements Serializable {

    @SerializedName(value = "help_info")
    private HelpInfo helpInfo;

    @SerializedName(value = "help_text")
    private String helpText;

    public HelpInfo getHelpInfo() {
        return helpInfo;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpInfo(HelpInfo helpInfo) {
        this.helpInfo = helpInfo;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }
}
