package com.meituan.passport.api;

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
}
