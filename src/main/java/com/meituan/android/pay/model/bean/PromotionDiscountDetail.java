/*
 * Holds one discount line, a name and an amount, which Gson decodes from the preferential_name and
 * preferential_amount JSON keys.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 立减优惠-立减详情
 */
@JsonBean
public class PromotionDiscountDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //账期红包信息名称
    @SerializedName(value = "preferential_name")
    private String discountName;
    //账期红包信息券金额
    @SerializedName(value = "preferential_amount")
    private String discountAmount;

    /**
     * Returns the preferential_amount text as received; being a String, it may be null or empty,
     * and no numeric check is done here.
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    @Override
    public String toString() {
        // When PatchProxy reports a redirect, the dispatched string is returned instead of the
        // local one.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28146, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28146,
                    new Class[0], String.class);
        }
        // Amount prints before name; with both unset the result is
        // PromotionDiscountDetail{discountAmount='null', discountName='null'}.
        return "PromotionDiscountDetail{" +
                "discountAmount='" + discountAmount + '\'' +
                ", discountName='" + discountName + '\'' +
                '}';
    }
}
