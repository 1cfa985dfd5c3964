package com.meituan.android.cashier.retrofit;

import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.model.bean.OrderResult;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.meituan.android.paycommon.lib.retrofit.Encrypt;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * The cashier's requests to the payment server. Every one carries the provider's extra parameter
 * (the device fingerprint) as ext_param.
 */
public interface CashierRequestService {

    /** Where to pay the order: a web cashier or a native one with its pages. */
    @POST("/cashier/dispatcher")
    @FormUrlEncoded
    Call<RouteInfo> startRouting(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
                                 @Field("rooted") String rooted, @Field("installed_apps") String installedApps,
                                 @Field("callback_url") String callbackUrl, @Field("failed_flow_type") String failedFlowType,
                                 @Field("ext_param") String extParam);

    /** Pays with the chosen method's parameters and the pay password. */
    @POST("/cashier/directpay")
    @FormUrlEncoded
    Call<PayResult> startDirectPay(@FieldMap Map<String, String> payParams, @Field("pay_password") @Encrypt String password,
                                   @Field("ext_param") String extParam);

    /** The quick-pay page of a bank-card payment with the chosen method's parameters, where the card's password is asked. */
    @POST("/cashier/paymenturl")
    @FormUrlEncoded
    Call<MTPaymentURL> getPaymentUrl(@FieldMap Map<String, String> payParams, @Field("ext_param") String extParam);

    @POST("/cashier/queryorder")
    @FormUrlEncoded
    Call<OrderResult> queryOrder(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
                                 @Field("final_query") String finalQuery);

    /** Tells the server what the user did with the WeChat no-password guide: 1 closed, 2 opened, 3 remind later. */
    @POST("/cashier/wxnpaction")
    @FormUrlEncoded
    Call<Object> sendWxnpAction(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
                                @Field("action") String action, @Field("ext_param") String extParam);

    @POST("/cashier/querywxnpopen")
    @FormUrlEncoded
    Call<WechatPayWithoutPswResult> queryWechatNoPassOpen(@Field("tradeno") String tradeNo, @Field("pay_token") String payToken,
                                                         @Field("expect_type") String expectType, @Field("ext_param") String extParam);
}
