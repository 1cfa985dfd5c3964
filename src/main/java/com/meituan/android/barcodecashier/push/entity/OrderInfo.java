/*
 * Describes an order as returned by the barcode cashier's payment query: trade number, pay token,
 * pay type, callback and plain URLs, a WeChat no-password guide, and a nested OrderDetail. Gson
 * fills the fields by their @SerializedName keys, and the accessors only read and write them.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class OrderInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * tradeNo and payToken are public as well as having accessors, so code can write them directly
     * without going through the setters.
     */
    @SerializedName("tradeno")
    public String tradeNo;

    @SerializedName("pay_token")
    public String payToken;

    @SerializedName("order_detail")
    private OrderDetail orderDetail;

    /**
     * Top-level "pay_type" is a plain string here, while OrderDetail's own "pay_type" is an
     * OrderItem; the two keys sit at different levels of the JSON.
     */
    @SerializedName("pay_type")
    private String payType;

    @SerializedName("callback_url")
    private String callbackUrl;

    @SerializedName("wxnp_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;

    @SerializedName("url")
    private String url;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUrl() {
        return url;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return wechatPayWithoutPswGuide;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWechatPayWithoutPswGuide(WechatPayWithoutPswGuide wechatPayWithoutPswGuide) {
        this.wechatPayWithoutPswGuide = wechatPayWithoutPswGuide;
    }
}
