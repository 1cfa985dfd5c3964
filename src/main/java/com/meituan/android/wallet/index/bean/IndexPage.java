/*
 * Plain data holder for the wallet index page, filled by Gson from JSON and Serializable; every
 * accessor reads or writes one field directly, with no validation or defaults.
 */
package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class IndexPage implements Serializable {
    /**
     * Static, so Gson's default handling and Java serialization both skip it; no method in this
     * class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primitive, so it reads 0.0 when the JSON omits the key.
     */
    private float credit;
    /**
     * Boxed Boolean stays null when the key is absent, so callers unboxing getIfHasPassword must
     * check for null first or get a NullPointerException.
     */
    private Boolean ifHasPassword;
    /**
     * Pins the JSON key to "items" regardless of the Java field name.
     */
    @SerializedName(value = "items")
    private List<IndexItem> items;
    private int bankcardNum;
    private String availableCashTicketTip;
    private String bankcardTip;
    /**
     * Primitive flags default to false when missing, unlike the boxed Boolean fields.
     */
    private boolean ifHasNewCashTicket;
    private boolean ifShowCashTicket;
    /**
     * Boxed like ifHasPassword, so null means the JSON did not supply it.
     */
    private Boolean ifBindMobile;
    private String mobile;
    private String passwordTip;

    public String getAvailableCashTicketTip() {
        return availableCashTicketTip;
    }

    public int getBankcardNum() {
        return bankcardNum;
    }

    public String getBankcardTip() {
        return bankcardTip;
    }

    public float getCredit() {
        return credit;
    }

    public Boolean getIfBindMobile() {
        return ifBindMobile;
    }

    public Boolean getIfHasPassword() {
        return ifHasPassword;
    }

    /**
     * Returns the stored list itself, possibly null, so changes a caller makes show up in this
     * object.
     */
    public List<IndexItem> getItems() {
        return items;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPasswordTip() {
        return passwordTip;
    }

    public boolean isIfHasNewCashTicket() {
        return ifHasNewCashTicket;
    }

    public boolean isIfShowCashTicket() {
        return ifShowCashTicket;
    }

    public void setAvailableCashTicketTip(String availableCashTicketTip) {
        this.availableCashTicketTip = availableCashTicketTip;
    }

    public void setBankcardNum(int bankcardNum) {
        this.bankcardNum = bankcardNum;
    }

    public void setBankcardTip(String bankcardTip) {
        this.bankcardTip = bankcardTip;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public void setIfBindMobile(Boolean ifBindMobile) {
        this.ifBindMobile = ifBindMobile;
    }

    public void setIfHasNewCashTicket(boolean ifHasNewCashTicket) {
        this.ifHasNewCashTicket = ifHasNewCashTicket;
    }

    public void setIfHasPassword(Boolean ifHasPassword) {
        this.ifHasPassword = ifHasPassword;
    }

    public void setIfShowCashTicket(boolean ifShowCashTicket) {
        this.ifShowCashTicket = ifShowCashTicket;
    }

    public void setItems(List<IndexItem> items) {
        this.items = items;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswordTip(String passwordTip) {
        this.passwordTip = passwordTip;
    }
}
