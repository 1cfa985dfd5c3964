/*
 * Builds a Retrofit call that posts the signature fields as a form to jsbridge/signature. The call
 * is returned without being run, so the caller executes it and reads the SignResponse.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

/**
 * Asks the bridge's server whether a page's signature (noncestr, ts, url, sign) is valid.
 */
public class SignatureService {
    static final String BASE_URL = "https://mtnb.shop.example/";

    interface Api {
        @FormUrlEncoded
        @POST("jsbridge/signature")
        Call<SignatureApi.SignResponse> verify(@FieldMap Map<String, String> params);
    }

    public Call<SignatureApi.SignResponse> requestSignature(Map<String, String> params) {
        // Each request builds a new Retrofit instance and Api proxy through ServiceRegistry.
        return ServiceRegistry.createRetrofit(BASE_URL).create(Api.class).verify(params);
    }
}
