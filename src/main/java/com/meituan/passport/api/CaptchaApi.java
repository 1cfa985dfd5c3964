package com.meituan.passport.api;

import android.graphics.Bitmap;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import unnamed.ActivityInput;

/**
 * The account service's image captcha.
 */
public interface CaptchaApi {

    /**
     * A new picture of a code for the device's fingerprint; the login sent with that fingerprint
     * must carry it.
     */
    @POST("captcha")
    @FormUrlEncoded
    ActivityInput<Bitmap> captcha(@Field("fingerprint") String fingerprint);
}
