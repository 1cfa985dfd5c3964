/*
 * Holds one coupon line shown inside a PromotionCoupon list: its name and its amount, both read
 * from JSON as strings.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 优惠券-券详情
 */
@JsonBean
public class PromotionCouponDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //单张优惠券金额
    @SerializedName(value = "coupon_amount")
    private String couponAmount;
    //优惠券名称
    @SerializedName(value = "coupon_name")
    private String couponName;

    /**
     * The amount stays the raw coupon_amount string; nothing here parses or formats it, so null or
     * non-numeric text passes through.
     */
    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28184, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28184,
                    new Class[0], String.class);
        }
        // Prints couponName before couponAmount, the reverse of field order; for name A and amount
        // 5 it gives PromotionCouponDetail{couponName='A', couponAmount='5'}.
        return "PromotionCouponDetail{" +
                "couponName='" + couponName + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                '}';
    }
}
