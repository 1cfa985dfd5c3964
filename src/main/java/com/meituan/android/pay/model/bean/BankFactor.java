package com.meituan.android.pay.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * One field of the bank-card form: its key (sent back with the value), its kind, how it is shown,
 * and, for the card number, where the card-BIN tip is asked.
 */
@JsonBean
public class BankFactor implements Serializable {
    private static final String KEY_CARD_NUM = "bankcard_no";
    private static final String KEY_CARD_EXPIRE = "bankcard_expire";

    @SerializedName("factor_key")
    private String factorKey;
    /** "normal" (typed), "options" (picked) or "sms" (a code sent by SMS). */
    @SerializedName("factor_type")
    private String factorType;
    @SerializedName("factor_display")
    private Display display;
    @SerializedName("default_value")
    private String defaultValue;
    @SerializedName("cardbin_url")
    private String cardbinUrl;
    @SerializedName("factor_foot_tip")
    private String factorFootTip;
    /** The value is fixed: shown in the read-only rows, not typed. */
    @SerializedName("readonly")
    private boolean readonly;
    @SerializedName("help_info")
    private HelpInfo helpInfo;
    /** The choices of an "options" factor. */
    private List<Option> options;

    public String getFactorKey() {
        return factorKey;
    }

    public Display getDisplay() {
        return display;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getCardbinUrl() {
        return cardbinUrl;
    }

    public String getFactorFootTip() {
        return factorFootTip;
    }

    public List<Option> getOptions() {
        return options;
    }

    public HelpInfo getHelpInfo() {
        return helpInfo;
    }

    public boolean isNormalType() {
        return TextUtils.equals("normal", factorType);
    }

    public boolean isOptionsType() {
        return TextUtils.equals("options", factorType);
    }

    public boolean isSMSType() {
        return TextUtils.equals("sms", factorType);
    }

    public boolean isBankCardNum() {
        return TextUtils.equals(KEY_CARD_NUM, factorKey);
    }

    public boolean isBankCardExpire() {
        return TextUtils.equals(KEY_CARD_EXPIRE, factorKey);
    }

    public boolean canBeShownInReadOnlyContainer() {
        return readonly;
    }
}
