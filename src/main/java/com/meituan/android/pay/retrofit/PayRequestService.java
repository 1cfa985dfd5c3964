package com.meituan.android.pay.retrofit;

import com.meituan.android.pay.model.bean.CardBinTip;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * The quick-pay requests to the payment server.
 */
public interface PayRequestService {

    /** Asks what bank a card belongs to from its first six digits, at the URL the card factor names. */
    @POST
    @FormUrlEncoded
    Call<CardBinTip> getCardBinTip(@Url String url, @Field("cardbin") String cardBin, @Field("device_info") String deviceInfo,
                                   @Field("device_tag") String deviceTag, @Field("ext_param") String extParam);
}
