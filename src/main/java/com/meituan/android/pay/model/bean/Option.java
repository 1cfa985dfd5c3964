/*
 * Pairs one integer parsed from "option_value" with the Display that Gson reads for it from
 * "factor_display"; if the value is missing from the JSON, the int stays 0.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class Option implements Serializable {

    @SerializedName("factor_display")
    private Display display;

    @SerializedName("option_value")
    private int optionValue;

    public Display getDisplay() {
        return display;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }
}
