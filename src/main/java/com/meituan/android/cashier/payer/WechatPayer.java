/*
 * Turns a JSON string of WeChat pay parameters into a WeChat SDK PayReq and hands it to the
 * installed WeChat app. If WeChat is missing, it reports a failure stat and sends nothing.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.android.paycommon.lib.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.BasePayAction;
import unnamed.PayFailInfo;
import unnamed.StatReporter;
import unnamed.WxApiProvider;

/**
 * Pays through WeChat with the pay parameters of the payment's answer (WechatPay as JSON);
 * WeChat's answer comes back through WXPayEntryActivity.
 */
public class WechatPayer extends BasePayAction {

    @Override
    public void pay(Activity activity, String payParams, String tradeNo) {
        IWXAPI api = WxApiProvider.getWxApi(activity);
        // Without the app the request could not be delivered, so a "wxpay" failure with the
        // not-installed message is reported and the method returns.
        if (!api.isWXAppInstalled()) {
            StatReporter.getInstance().report("wxpay", 0, new PayFailInfo(0, activity.getString(R.string.paycommon__wechat__not_installed)));
            return;
        }
        // The JSON keys fill WechatPay's fields, which are copied one by one into the SDK request.
        WechatPay params = new Gson().fromJson(payParams, WechatPay.class);
        PayReq request = new PayReq();
        request.appId = params.appid;
        request.partnerId = params.partnerid;
        request.prepayId = params.prepayid;
        request.nonceStr = params.noncestr;
        request.timeStamp = params.timestamp;
        request.packageValue = params.packageValue;
        request.sign = params.sign;
        api.sendReq(request);
    }
}
