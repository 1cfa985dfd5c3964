/*
 * Declares wallet HTTP endpoints for a Retrofit-style client: each method maps to one POST path
 * and returns a Call that sends nothing until it is executed or enqueued. Methods marked
 * @FormUrlEncoded send their @Field arguments as a form body, and methods without it take no
 * arguments and post an empty body. Shared keys tie calls together: withdrawNo links the withdraw
 * confirm, SMS resend and SMS verify calls, and nb_fingerprint goes with six calls, the touch-pay
 * ones among them.
 */
package com.meituan.android.wallet.retrofit;

import com.meituan.android.pay.model.bean.SoterVerifyInfo;
import com.meituan.android.paycommon.lib.paypassword.PasswordMessage;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.retrofit.Encrypt;
import com.meituan.android.wallet.balance.bean.BalancePage;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.balance.bean.DepositConfirm;
import com.meituan.android.wallet.balance.bean.RefreshCardList;
import com.meituan.android.wallet.balance.bean.WithdrawConfirmResult;
import com.meituan.android.wallet.balance.bean.WithdrawResendSmsResult;
import com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardList;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCompaignResponse;
import com.meituan.android.wallet.cashticket.WalletCashTicketListInfo;
import com.meituan.android.wallet.detail.commonDetail.CommonDetail;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetail;
import com.meituan.android.wallet.index.bean.WalletInfo;
import com.meituan.android.wallet.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.wallet.paymanager.bean.FeedbackResponse;
import com.meituan.android.wallet.paymanager.bean.NoPassPayListResponse;
import com.meituan.android.wallet.paymanager.bean.PayPassResponse;
import com.meituan.android.wallet.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.wallet.withdrawlist.WithdrawListInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

/**
 * Under Retrofit's rules, a path that starts with a slash resolves against the host of the base
 * URL, so any path segment in the base URL is dropped.
 */
public interface WalletRequestService {
    /**
     * The response is typed as Object, so the caller gets whatever the converter yields rather
     * than a wallet bean.
     */
    @FormUrlEncoded
    @POST("/conch/wallet/clickHotTag")
    Call<Object> clickHotTag(@Field("id") String id);

    /**
     * Pairs with verifyPswToOpenFingerprintPay, since both return
     * WalletOperateFingerprintPayResponse, but switching off sends no password, only
     * nb_fingerprint.
     */
    @FormUrlEncoded
    @POST("/api/wallet/disable-touch-pay")
    Call<WalletOperateFingerprintPayResponse> closeFingerprintPay(@Field("nb_fingerprint") String nbFingerprint);

    /**
     * The amount travels as a string, so "10.00" and "10" go out exactly as the caller writes
     * them, with no conversion here.
     */
    @FormUrlEncoded
    @POST("/balance/rechargeConfirm")
    Call<DepositConfirm> confirmDeposit(@Field("cardId") String cardId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("/balance/withdrawConfirm")
    Call<WithdrawConfirmResult> confirmWithdraw(@Field("cardId") String cardId, @Field("amount") String amount, @Field("rate") String rate, @Field("payhash") @Encrypt String payHash, @Field("withdrawNo") String withdrawNo);

    @POST("/balance/rechargeStart")
    Call<BalanceRoute> depositRoute();

    @POST("/balance/mainPage")
    Call<BalancePage> balancePage();

    @POST("/api/wallet/bankcard")
    Call<BankCardList> getBankcardList();

    @FormUrlEncoded
    @POST("/api/wallet/bindcardfinish")
    Call<BankCompaignResponse> getBindCardCampaign(@Field("scene") String scene);

    @FormUrlEncoded
    @POST("/api/wallet/bindcardstart")
    Call<GenUrlResponse> getBindCardUrl(@Field("scene") String scene);

    /**
     * Both paging values are strings, so the caller formats the numbers, and getWithdrawList takes
     * only an offset.
     */
    @FormUrlEncoded
    @POST("/api/wallet/cashticket")
    Call<WalletCashTicketListInfo> getCashTicketList(@Field("limit") String limit, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("/api/wallet/creditdetail")
    Call<CommonDetail> getCreditDetail(@Field("objId") String objId, @Field("objType") String objType, @Field("businessType") String businessType);

    @FormUrlEncoded
    @POST("/api/wallet/touch-pay-allowed")
    Call<WalletIsFingerprintPayAllowedResponse> getFingerprintPayStatus(@Field("operType") String operType, @Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/api/wallet/paypass")
    Call<PayPassResponse> getMTPaySettingInfo(@Field("imsi") String imsi, @Field("hardwareDetected") String hardwareDetected, @Field("model_key") @Encrypt String modelKey, @Field("support_finger_type") @Encrypt String supportFingerType, @Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/api/wallet/my/nopasspay")
    Call<NoPassPayListResponse> getNoPassPayList(@Field("imsi") String imsi, @Field("nb_fingerprint") String nbFingerprint);

    /**
     * The three page-tip methods all return PasswordPageText from an empty POST and differ only in
     * path.
     */
    @POST("/api/mpm/premodifypayhash")
    Call<PasswordPageText> getPreModifyPasswordPageTip();

    @POST("/api/wallet/enter-nopasspay-verify")
    Call<PasswordPageText> getPreSetNoPassPayPageTip();

    @POST("/api/wallet/preunbindcard")
    Call<PasswordPageText> getPreUnbindCardPageTip();

    @FormUrlEncoded
    @POST("/conch/wallet/walletMain")
    Call<WalletInfo> getWalletHomeInfo(@Field("rooted") String rooted);

    @FormUrlEncoded
    @POST("/api/wallet/withdrawdetail")
    Call<WithdrawDetail> getWithdrawDetail(@Field("objId") String objId);

    @FormUrlEncoded
    @POST("/api/wallet/withdrawlist")
    Call<WithdrawListInfo> getWithdrawList(@Field("offset") String offset);

    /**
     * cardId is a long here but a String in confirmDeposit, and the long is written as its decimal
     * text, so 0 goes out as "0" and can never be left out.
     */
    @FormUrlEncoded
    @POST("/balance/rechargeBankcardList")
    Call<RefreshCardList> refreshDepositCardList(@Field("cardId") long cardId);

    @FormUrlEncoded
    @POST("/balance/withdrawBankcardList")
    Call<RefreshCardList> refreshWithdrawCardList(@Field("cardId") long cardId);

    @FormUrlEncoded
    @POST("/balance/withdrawSmsCode")
    Call<WithdrawResendSmsResult> resendSmsWithdraw(@Field("withdrawNo") String withdrawNo);

    /**
     * scene is also sent by verifySmsToSetPsw and verifyPswToModifyPsw, and both of those return
     * PresetPasswordResponse.
     */
    @FormUrlEncoded
    @POST("/api/mpm/reqsmscode")
    Call<PasswordMessage> sendSmsToSetPsw(@Field("scene") String scene);

    @FormUrlEncoded
    @POST("/api/wallet/userfeedback")
    Call<FeedbackResponse> sendUserFeedback(@Field("id") String id, @Field("type") String type);

    /**
     * Sends the current quota and oldQuota side by side as strings, and nothing here checks that
     * they differ.
     */
    @FormUrlEncoded
    @POST("/api/wallet/setnopasspay")
    Call<SetNoPassPayResponse> setNoPassPay(@Field("operateType") String operateType, @Field("quota") String quota, @Field("oldQuota") String oldQuota, @Field("imsi") String imsi, @Field("flashPayType") String flashPayType);

    @FormUrlEncoded
    @POST("/api/mpm/verifypayhash")
    Call<PresetPasswordResponse> verifyPswToModifyPsw(@Field("paypass") @Encrypt String payPass, @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/api/wallet/enable-touch-pay")
    Call<WalletOperateFingerprintPayResponse> verifyPswToOpenFingerprintPay(@Field("paypass") @Encrypt String payPass, @Field("finger_type") @Encrypt String fingerType, @Field("nb_fingerprint") String nbFingerprint);

    @FormUrlEncoded
    @POST("/api/wallet/set-nopass-verify")
    Call<WalletNoPswPayIdentifyResponse> verifyPswToSetNoPassPay(@Field("paypass") @Encrypt String payPass, @Field("imsi") String imsi);

    @FormUrlEncoded
    @POST("/api/wallet/unbindcard")
    Call<WalletUnBindBankCardIdentifyResponse> verifyPswToUnbindCard(@Field("bankcardId") String bankcardId, @Field("paypass") @Encrypt String payPass, @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/api/mpm/verifysmscode")
    Call<PresetPasswordResponse> verifySmsToSetPsw(@Field("verifycode") String verifyCode, @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/balance/withdrawVerifySms")
    Call<WithdrawConfirmResult> verifySmsWithdraw(@Field("withdrawNo") String withdrawNo, @Field("smsCode") String smsCode);

    /**
     * The entries of params become form fields next to nb_fingerprint, and if the map also holds
     * an "nb_fingerprint" key, both pairs are sent. Under Retrofit's rules, a null map, key or
     * value raises IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/api/wallet/verify-soter-info")
    Call<SoterVerifyInfo> verifySoterInfo(@FieldMap HashMap<String, String> params, @Field("nb_fingerprint") String nbFingerprint);

    /**
     * Counterpart of depositRoute: both return BalanceRoute from an empty POST.
     */
    @POST("/balance/withdrawStart")
    Call<BalanceRoute> withdrawRoute();
}
