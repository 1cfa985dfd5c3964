/*
 * Carries the cashier payload decoded from JSON: order name, trade number, amounts, timing values,
 * guide pages, payment options, credit details and banners. Gson maps each annotated field to its
 * wire key, while mobile has no annotation and so is matched by its own name. The two list getters
 * share one pattern: a hot-patch check that may return a dispatched result instead, then a pass
 * through ListUtils.pruneNulls on the stored list, which is returned by reference. The other
 * accessors read or write a field directly, and shouldShowBalanceGuide turns the integer flag into
 * a boolean.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.widget.banner.BannerItem;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class Cashier implements Serializable {

    /**
     * This field is shared by every instance, and both list getters hand it to PatchProxy on each
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("subject")
    private String orderName;

    @SerializedName("expire_time")
    private int expireTime;

    @SerializedName("tradeno")
    private String tradeNo;

    @SerializedName("total_fee")
    private float totalFee;

    private String mobile;

    @SerializedName("bank_nppay_guide")
    private NoPswGuide noPswGuide;

    @SerializedName("pay_info")
    private List<CashierPayment> cashierPaymentList;

    @SerializedName("head_info")
    private String headInfo;

    @SerializedName("order_info")
    private OrderInfo orderInfo;

    @SerializedName("trans_guidepage")
    private TransGuidePage transGuidePage;

    /**
     * Stored as the raw integer from JSON. getShowBalancePayGuide returns it unchanged, while
     * shouldShowBalanceGuide reduces it to a boolean.
     */
    @SerializedName("upgrade_balancepay_guide")
    private int showBalancePayGuide;

    @SerializedName("credit_info")
    private CreditInfo creditInfo;

    @SerializedName("subject_url")
    private String subjectUrl;

    @SerializedName("current_time")
    private int currentTime;

    @SerializedName("header_notice")
    private HeadNotice headNotice;

    @SerializedName("banner")
    private List<BannerItem> bannerList;

    /**
     * If PatchProxy.isSupport reports a patch for this getter, the dispatched list is returned and
     * bannerList is left untouched. Otherwise bannerList goes through ListUtils.pruneNulls and the
     * field reference itself is returned.
     */
    public List<BannerItem> getBannerList() {
        // Hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29208, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29208,
                    new Class[0], List.class);
        }
        ListUtils.pruneNulls(bannerList);
        return bannerList;
    }

    /**
     * Follows the same flow as getBannerList but for cashierPaymentList. It returns the patch
     * dispatch result when one is supported, and otherwise returns the stored list after
     * ListUtils.pruneNulls, without copying it in this method.
     */
    public List<CashierPayment> getCashierPaymentList() {
        // Hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29207, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29207,
                    new Class[0], List.class);
        }
        ListUtils.pruneNulls(cashierPaymentList);
        return cashierPaymentList;
    }

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getHeadInfo() {
        return headInfo;
    }

    public HeadNotice getHeadNotice() {
        return headNotice;
    }

    public String getMobile() {
        return mobile;
    }

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getShowBalancePayGuide() {
        return showBalancePayGuide;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public TransGuidePage getTransGuidePage() {
        return transGuidePage;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCashierPaymentList(List<CashierPayment> cashierPaymentList) {
        this.cashierPaymentList = cashierPaymentList;
    }

    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setHeadInfo(String headInfo) {
        this.headInfo = headInfo;
    }

    public void setHeadNotice(HeadNotice headNotice) {
        this.headNotice = headNotice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNoPswGuide(NoPswGuide noPswGuide) {
        this.noPswGuide = noPswGuide;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setShowBalancePayGuide(int showBalancePayGuide) {
        this.showBalancePayGuide = showBalancePayGuide;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTransGuidePage(TransGuidePage transGuidePage) {
        this.transGuidePage = transGuidePage;
    }

    /**
     * Returns true only for exactly 1, so a value of 0, 2 or -1 gives false. A payload without
     * upgrade_balancepay_guide also gives false, since the int field then keeps its default of 0.
     */
    public boolean shouldShowBalanceGuide() {
        return (showBalancePayGuide == 1);
    }
}
