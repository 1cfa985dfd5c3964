/*
 * Holds the coupon block of a benefits page: a page tip, a merchant image, a reward tag, a check
 * path with its tip text, and a list of PromotionCouponDetail entries. Each field is mapped from a
 * snake_case JSON key by SerializedName. Gson fills it as the coupon field of Promotion, and
 * callers read it through the getters.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
@JsonBean
public class PromotionCoupon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //优惠券页面描述
    @SerializedName(value = "page_tip")
    private String pageTip;
    //优惠券商户标识图
    @SerializedName(value = "coupon_image")
    private String couponImage;
    //优惠券详情列表
    @SerializedName(value = "detail")
    private List<PromotionCouponDetail> detailList;
    //红包提示
    @SerializedName(value = "reward_tag")
    private String rewardTag;
    //查看路径
    @SerializedName(value = "look_tag")
    private String checkPath;
    //查看路径提示文案
    @SerializedName(value = "look_tips")
    private String checkTip;

    /**
     * Both check fields come from the keys look_tag and look_tips, whose names differ from the
     * field names, so renaming the fields does not change the JSON contract.
     */
    public String getCheckPath() {
        return checkPath;
    }

    public String getCheckTip() {
        return checkTip;
    }

    public String getCouponImage() {
        return couponImage;
    }

    /**
     * Returns the stored list object itself, not a copy; it is null when detail was absent from
     * the JSON, so callers must check before iterating.
     */
    public List<PromotionCouponDetail> getDetailList() {
        return detailList;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getRewardTag() {
        return rewardTag;
    }

    public void setCheckPath(String checkPath) {
        this.checkPath = checkPath;
    }

    public void setCheckTip(String checkTip) {
        this.checkTip = checkTip;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setDetailList(List<PromotionCouponDetail> detailList) {
        this.detailList = detailList;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setRewardTag(String rewardTag) {
        this.rewardTag = rewardTag;
    }

    @Override
    public String toString() {
        // A patch redirect, when PatchProxy reports one, replaces the string built below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28147, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28147,
                    new Class[0], String.class);
        }
        // The detail list prints through the list's own toString, so each entry uses
        // PromotionCouponDetail's format, for example
        // detailList=[PromotionCouponDetail{couponName='A', couponAmount='5'}].
        return "PromotionCoupon{" +
                "pageTip='" + pageTip + '\'' +
                ", couponImage='" + couponImage + '\'' +
                ", detailList=" + detailList +
                ", rewardTag='" + rewardTag + '\'' +
                ", checkPath='" + checkPath + '\'' +
                ", checkTip='" + checkTip + '\'' +
                '}';
    }
}
