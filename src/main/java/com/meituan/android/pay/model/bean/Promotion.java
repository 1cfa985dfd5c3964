/*
 * Holds one payment benefits page as Gson decodes it from JSON: a title, confirm button text, a
 * coupon block, a discount block and a countdown. Each field is reached only through plain getters
 * and setters, and toString joins them all into one line.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 支付权益
 */
@JsonBean
public class Promotion implements Serializable{
    /**
     * Static hook handed to PatchProxy in toString; no code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //权益标题
    @SerializedName(value = "page_title")
    private String pageTitle;
    //确认按钮文案
    @SerializedName(value = "confirm_button")
    private String confirmButton;
    //优惠券
    private PromotionCoupon coupon;
    //红包优惠
    @SerializedName(value = "preferential")
    private PromotionRandomDiscount discount;
    //权益页面倒计时
    @SerializedName(value = "countdown_time")
    private int countdownTime;

    public String getConfirmButton() {
        return confirmButton;
    }

    /**
     * Returns 0 when countdown_time was absent from the JSON, since the field is a primitive int
     * and cannot be null.
     */
    public int getCountdownTime() {
        return countdownTime;
    }

    public PromotionCoupon getCoupon() {
        return coupon;
    }

    public PromotionRandomDiscount getDiscount() {
        return discount;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setConfirmButton(String confirmButton) {
        this.confirmButton = confirmButton;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setCoupon(PromotionCoupon coupon) {
        this.coupon = coupon;
    }

    public void setDiscount(PromotionRandomDiscount discount) {
        this.discount = discount;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        // If PatchProxy reports a redirect for this method, its dispatched result is returned and
        // the concatenation below is skipped; both calls pass the same arguments.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28195, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28195,
                    new Class[0], String.class);
        }
        // Null strings print as 'null' inside the quotes, while coupon and discount print through
        // their own toString.
        return "Promotion{" +
                "pageTitle='" + pageTitle + '\'' +
                ", confirmButton='" + confirmButton + '\'' +
                ", coupon=" + coupon +
                ", discount=" + discount +
                ", countdownTime=" + countdownTime +
                '}';
    }
}
