package com.meituan.passport.api;

import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.ServerLoginCodeResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import unnamed.ActivityInput;
import unnamed.LoginResult;

/**
 * The passport API (https://passport.exampleco.example/api/): sign-in with an account.
 */
public interface AccountApi {

    /**
     * Signs in with a mobile number or user name and the password; captcha is the code of the
     * image asked for the device uuid, empty when none was asked.
     */
    @POST("login")
    @FormUrlEncoded
    ActivityInput<LoginResult> login(@Field("mobile") String account, @Field("password") String password,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint, @Field("captcha") String captcha);

    /**
     * Sends a login code to the mobile number by SMS.
     */
    @POST("v3/user/mobile/logincode")
    @FormUrlEncoded
    ActivityInput<LoginResult> sendLoginCode(@Field("mobile") String mobile, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /**
     * Signs in with the mobile number and the code it was sent.
     */
    @POST("v3/user/mobile/login")
    @FormUrlEncoded
    ActivityInput<LoginResult> loginWithCode(@Field("mobile") String mobile, @Field("code") String code,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Sends a signup code by SMS to a mobile number that has no account yet.
     */
    @POST("v3/user/signup/code")
    @FormUrlEncoded
    ActivityInput<LoginResult> sendSignupCode(@Field("mobile") String mobile, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /**
     * Checks the signup code the mobile number was sent.
     */
    @POST("v3/user/signup/check")
    @FormUrlEncoded
    ActivityInput<LoginResult> checkSignupCode(@Field("mobile") String mobile, @Field("code") String code,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Makes an account of the mobile number, its signup code and the password; answers the user.
     */
    @POST("v3/user/signup")
    @FormUrlEncoded
    ActivityInput<LoginResult> signup(@Field("mobile") String mobile, @Field("code") String code,
            @Field("password") String password, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Makes an account of a nickname and a password; answers the user.
     */
    @POST("v3/user/nicksignup")
    @FormUrlEncoded
    ActivityInput<LoginResult> nickSignup(@Field("username") String nickname, @Field("password") String password,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Signs in the account bound to a third-party user (type "qq", ...) with the access token that
     * provider gave.
     */
    @POST("v3/user/oauth/login")
    @FormUrlEncoded
    ActivityInput<LoginResult> oauthLogin(@Field("type") String type, @Field("openid") String openId,
            @Field("access_token") String accessToken, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Signs in with the session token of an account signed in on another of the maker's apps.
     */
    @POST("v3/user/sso/login")
    @FormUrlEncoded
    ActivityInput<LoginResult> ssoLogin(@Field("token") String token, @Field("uuid") String uuid,
            @Field("fingerprint") String fingerprint);

    /**
     * Unlocks the account of the mobile number with the login code it was sent.
     */
    @POST("v3/user/unlock")
    @FormUrlEncoded
    ActivityInput<Result> unlock(@Field("mobile") String mobile, @Field("code") String code,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * The SMS-up login: the number to send an SMS to from the mobile number, and its text; scene 1
     * lets a number with no account sign up this way.
     */
    @POST("v3/user/mobile/smsup/code")
    @FormUrlEncoded
    ActivityInput<ServerLoginCodeResult> smsupCode(@Field("mobile") String mobile, @Field("scene") int scene,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Signs in once the server has received the text from the mobile number.
     */
    @POST("v3/user/mobile/smsup/check")
    @FormUrlEncoded
    ActivityInput<LoginResult> smsupCheck(@Field("mobile") String mobile, @Field("text") String text,
            @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);

    /**
     * Sends a code by SMS to the mobile number to be bound to the account of the session token.
     */
    @POST("v3/user/mobile/bind/code")
    @FormUrlEncoded
    ActivityInput<Result> sendBindCode(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * Binds the mobile number to the account of the session token with the code it was sent; confirm 1
     * takes the number from another account it is bound to. Answers the user.
     */
    @POST("v3/user/mobile/bind")
    @FormUrlEncoded
    ActivityInput<LoginResult> bindMobile(@Field("token") String token, @Field("mobile") String mobile,
            @Field("code") String code, @Field("confirm") int confirm);
}
