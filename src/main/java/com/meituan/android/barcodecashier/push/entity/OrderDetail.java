/*
 * Holds an order summary decoded from JSON. Each field is bound to a wire key through
 * @SerializedName and is exposed through plain getters and setters. Most accessors only read or
 * write their field. getDiscount is the exception: it first checks the hot-patch hook, and
 * otherwise passes the discount list to ListUtils.pruneNulls before returning the field itself.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class OrderDetail implements Serializable {

    /**
     * This field is public and static, so one value is shared by every instance. getDiscount
     * passes it to PatchProxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("total_amount")
    private OrderItem totalAmount;

    @SerializedName("subject")
    private String subject;

    @SerializedName("discount")
    private List<OrderItem> discount;

    @SerializedName("pay_type")
    private OrderItem payType;

    @SerializedName("needpay_amount")
    private OrderItem needpayAmount;

    @SerializedName("button_txt")
    private String btnText;

    @SerializedName("page_title")
    private String title;

    public String getBtnText() {
        return btnText;
    }

    /**
     * When PatchProxy.isSupport reports a patch, the dispatched result is returned and the field
     * is never read. Otherwise the stored list goes through ListUtils.pruneNulls and that same
     * list reference is returned, so any changes the caller makes to it also reach this object.
     */
    public List<OrderItem> getDiscount() {
        // Hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23117, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23117,
                    new Class[0], List.class);
        }
        ListUtils.pruneNulls(discount);
        return discount;
    }

    public OrderItem getNeedpayAmount() {
        return needpayAmount;
    }

    public OrderItem getPayType() {
        return payType;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public OrderItem getTotalAmount() {
        return totalAmount;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDiscount(List<OrderItem> discount) {
        this.discount = discount;
    }

    public void setNeedpayAmount(OrderItem needpayAmount) {
        this.needpayAmount = needpayAmount;
    }

    public void setPayType(OrderItem payType) {
        this.payType = payType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(OrderItem totalAmount) {
        this.totalAmount = totalAmount;
    }
}
