package com.meituan.passport.api;

import com.meituan.passport.pojo.Result;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import unnamed.ActivityInput;

/**
 * The open platform's passport service (https://open.exampleco.example/): getting back into an
 * account by its mobile number.
 */
public interface OpenApi {

    /**
     * Sends the code that resets the password to the mobile number of an account; captcha is the
     * code of the image asked for the device uuid, empty when none was asked.
     */
    @POST("v3/user/password/retrieve/code")
    @FormUrlEncoded
    ActivityInput<Result> sendResetCode(@Field("mobile") String mobile, @Field("uuid") String uuid,
            @Field("captcha") String captcha);

    /**
     * Sets a new password on the account of the mobile number, with the code it was sent.
     */
    @POST("v3/user/password/reset")
    @FormUrlEncoded
    ActivityInput<Result> resetPassword(@Field("mobile") String mobile, @Field("code") String code,
            @Field("password") String password, @Field("uuid") String uuid, @Field("fingerprint") String fingerprint);
}
