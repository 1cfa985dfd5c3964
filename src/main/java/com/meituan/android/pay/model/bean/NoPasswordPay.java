/*
 * Carries the texts that Gson reads for a no-password pay offer, each from its own JSON key: the
 * title, the tip, the checkbox label and the confirm button label. It has only getters and
 * setters, with no logic.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can travel whole inside a Bundle or Intent extra,
 * together with the page that holds it.
 */
@JsonBean
public class NoPasswordPay implements Serializable {

    @SerializedName(value = "checkbox_tip")
    private String checkboxText;

    @SerializedName(value = "confirm_button")
    private String confirmText;

    @SerializedName(value = "pay_tip")
    private String tip;

    @SerializedName(value = "pay_title")
    private String title;

    public String getCheckboxText() {
        return checkboxText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public void setCheckboxText(String checkboxText) {
        this.checkboxText = checkboxText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
