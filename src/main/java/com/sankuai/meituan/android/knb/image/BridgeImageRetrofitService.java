package com.sankuai.meituan.android.knb.image;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The picture server a page's image goes to: the signed-in user's token, the JPEG bytes; it answers
 * {"code": 0, "data": {"url": ...}}.
 */
public interface BridgeImageRetrofitService {

    @POST("upload/image")
    Call<JsonObject> upload(@Header("token") String token, @Header("filename") String fileName, @Body RequestBody image);
}
