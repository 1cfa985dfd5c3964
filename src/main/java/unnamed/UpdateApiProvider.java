/*
 * Builds the client for the update server's version check. The single form-encoded POST call is
 * bound to a base URL whose scheme the caller picks, while the host stays fixed.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.uptodate.model.VersionInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * The update server's version check, over http or https.
 */
public final class UpdateApiProvider {

    private static final String HOST = "update.meituan.example";

    public interface UpdateApiService {
        /**
         * Sends all six arguments as form fields under the names given. The caller must supply
         * every one of them, including both version codes.
         */
        @FormUrlEncoded
        @POST("/appupdate/check")
        Call<VersionInfoBean> checkVersion(@Field("appkey") String appKey, @Field("apptype") int appType,
                                           @Field("versionname") String versionName, @Field("token") String token,
                                           @Field("lastversioncode") long lastVersionCode,
                                           @Field("currentversioncode") long currentVersionCode);
    }

    /**
     * Has no instances; clients come only from getService.
     */
    private UpdateApiProvider() {
    }

    /**
     * Each call builds a new Retrofit client with no caching. The base URL is the chosen scheme,
     * then HOST, then a trailing "/". The call path /appupdate/check is resolved against that
     * base. Requests go through the URL-connection call factory, and the response JSON is read
     * into VersionInfoBean with Gson.
     */
    public static UpdateApiService getService(Context context, boolean useHttps) {
        return new Retrofit.Builder()
                .baseUrl((useHttps ? "https://" : "http://") + HOST + "/")
                .callFactory(UrlConnectionCallFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpdateApiService.class);
    }
}
