package com.meituan.android.pay.retrofit;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.CardBinTip;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.meituan.android.paycommon.lib.retrofit.Encrypt;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The quick-pay requests to the payment server.
 */
public interface PayRequestService {

    /** Asks what bank a card belongs to from its first six digits, at the URL the card factor names. */
    @POST
    @FormUrlEncoded
    Call<CardBinTip> getCardBinTip(@Url String url, @Field("cardbin") String cardBin, @Field("device_info") String deviceInfo,
                                   @Field("device_tag") String deviceTag, @Field("ext_param") String extParam);

    /** The pay page at the URL of the cashier's bank-card payment. */
    @POST
    @FormUrlEncoded
    Call<BankInfo> getPayPage(@Url String url, @Field("ext_param") String extParam);

    /**
     * Sends a new card's form (the values of all its steps so far) to the URL the page names; the
     * answer is the form's next step, or a page without fields once the card is bound and paid with.
     */
    @POST
    @FormUrlEncoded
    Call<BankInfo> submitBankInfo(@Url String url, @FieldMap Map<String, String> values, @Field("ext_param") String extParam);

    /**
     * Checks the pay password for the card picked, null for the bound one, with the page's params (the
     * no-password offer taken); the server counts wrong passwords and locks the password after too many.
     */
    @POST("/quickpay/verifypassword")
    @FormUrlEncoded
    Call<PasswordMessage> verifyPassword(@Field("pay_password") @Encrypt String password, @Field("bank_card") String bankCard,
            @FieldMap Map<String, String> params, @Field("ext_param") String extParam);
}
