/*
 * Declares the pay-common HTTP endpoints as a Retrofit-style interface, where each method returns
 * an unexecuted Call whose body type is parsed from the response. The calls cover an A/B test
 * fetch, three WeChat no-password payment operations and three payment-password writes. Form
 * methods send their @Field arguments as a URL-encoded body, and all three no-password calls send
 * a device fingerprint under nb_fingerprint.
 */
package com.meituan.android.paycommon.lib.retrofit;

import com.meituan.android.paycommon.lib.abtest.ABTest;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassDisableResonse;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

public interface PayCommonRequestService {

    @POST("/cashier/abtest")
    Call<List<ABTest>> loadABTest();

    //  关闭免密支付
    @POST("/api/wallet/disable-wxnopasspay")
    @FormUrlEncoded
    Call<WxNopassDisableResonse> disableWechatNoPass(@Field("nb_fingerprint") String deviceId);

    //  进入免密支付设置页面，进入需加载免密支付配置信息
    @POST("/api/wallet/enter-wxnopasspay-config")
    @FormUrlEncoded
    Call<WxNopassSetting> enterConfigWechatNoPass(@Field("imsi") String imsi, @Field("nb_fingerprint") String fingerprint);

    //  查询免密开关是否打开
    @POST("/api/wallet/query-wxnopasspay")
    @FormUrlEncoded
    Call<WechatPayWithoutPswResult> queryWechatNoPass(@Field("expectType") String expectType,
                                                      @Field("nb_fingerprint") String fingerprint);

    @POST("/api/mpm/modifypayhash")
    @FormUrlEncoded
    Call<PasswordMessage> modifyPassword(@Field("paypass") @Encrypt String newPayWord,
                                         @Field("paypass2") @Encrypt String confirmPayword,
                                         @Field("currentpaypass") @Encrypt String oldPayWord,
                                         @Field("scene") String scene);

    @POST("/api/mpm/setpayhash")
    @FormUrlEncoded
    Call<PasswordMessage> setPassword(@Field("paypass") @Encrypt String newPayWord,
                                      @Field("paypass2") @Encrypt String confirmPayword,
                                      @Field("scene") String scene,
                                      @Field("verifycode") String verifyCode);

    @POST("/api/mpm/findpayhash/reset")
    @FormUrlEncoded
    Call<PasswordMessage> resetPassword(@Field("paypass") @Encrypt String newPayWord,
                                        @Field("paypass2") @Encrypt String confirmPayword,
                                        @Field("scene") String scene);
}
