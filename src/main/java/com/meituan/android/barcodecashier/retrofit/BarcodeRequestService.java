/*
 * Declares the barcode cashier's HTTP endpoints for the Retrofit-style client: each method sends a
 * form-encoded POST to its path and returns a Call typed with the response bean. Launch, setting
 * and closing no-password mode send the nb_fingerprint field, and queryPay sends a query token and
 * yields an OrderInfo.
 */
package com.meituan.android.barcodecashier.retrofit;

import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.push.entity.OrderInfo;
import com.meituan.android.barcodecashier.setting.PaySettingInfo;
import com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse;
import com.meituan.android.paycommon.lib.retrofit.Encrypt;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

public interface BarcodeRequestService {

    @FormUrlEncoded
    @POST("/paycode/launch")
    Call<BarcodePageInfo> getBarcodeInfo(@FieldMap HashMap<String, String> params, @Encrypt @Field("pay_password") String paypassword, @Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/paycode/setting")
    Call<PaySettingInfo> startPayCodeSetting(@Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/paycode/closepaycodenopass")
    Call<BarcodePageInfo> closePayCodeNoPass(@Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/paycode/querypay")
    Call<OrderInfo> queryPay(@Field("query_token") String queryToken);

    /**
     * The argument named from is sent as the "scene" form field.
     */
    @FormUrlEncoded
    @POST("/api/wallet/bindcardstart")
    Call<GenUrlResponse> bindCardStart(@Field("scene") String from);
}
