/*
 * Declares Retrofit calls that take the full request URL at call time: one GET and two POSTs whose
 * body is a String or a JSONObject, each returning the raw ResponseBody.
 */
package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import org.json.JSONObject;

public interface SharkApi {
    @GET
    public Call<ResponseBody> doGet(@Url String url, @Header("Cookie") String ua);

    @POST
    public Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType, @Header("Cookie") String ua, @Body String body);

    @POST
    public Call<ResponseBody> doPost(@Url String url, @Header("Content-Type") String contentType, @Header("Cookie") String ua, @Body JSONObject body);
}
