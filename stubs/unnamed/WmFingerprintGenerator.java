// Stand-in for the maker's Waimai device-fingerprint SDK (not served): collects the values the
// builder is given plus a few device properties and hands back their Base64-encoded JSON as the
// fingerprint, through the same retrofit2 Callback the SDK uses, on the main thread.
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.takeoutnew.model.FingerprintInfo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The accelerometer list is kept only as its size, with null counted as 0. start throws a
 * NullPointerException unless context was set first. The builder's map is reused, so a second
 * start sends the same values again. The call factory never opens a connection: it answers each
 * request at once with status 200 and ignores cancel.
 */
public final class WmFingerprintGenerator {

    interface Api {
        @POST("generate")
        Call<FingerprintInfo> generate(@Body Map<String, Object> info);
    }

    private WmFingerprintGenerator() {
    }

    public static final class Builder {
        private final Map<String, Object> info = new LinkedHashMap<>();
        private Callback<FingerprintInfo> callback;
        private Context context;

        public Builder channel(String channel) {
            info.put("channel", channel);
            return this;
        }

        public Builder pushToken(String pushToken) {
            info.put("pushToken", pushToken);
            return this;
        }

        public Builder uuid(String uuid) {
            info.put("uuid", uuid);
            return this;
        }

        public Builder appVersion(String appVersion) {
            info.put("appVersion", appVersion);
            return this;
        }

        public Builder accelerometerInfos(List<?> accelerometerInfos) {
            info.put("accelerometerCount", accelerometerInfos == null ? 0 : accelerometerInfos.size());
            return this;
        }

        public Builder callback(Callback<FingerprintInfo> callback) {
            this.callback = callback;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** Generates on a background thread; the callback runs on the main thread. */
        public void start() {
            info.put("packageName", context.getPackageName());
            info.put("model", Build.MODEL);
            info.put("brand", Build.BRAND);
            info.put("sdk", Build.VERSION.SDK_INT);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("local://fingerprint/")
                    .callFactory(new Generator())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofit.create(Api.class).generate(info).enqueue(callback);
        }
    }

    /** Answers the generate call itself: the fingerprint is the request JSON in Base64. */
    private static final class Generator implements RawCall.Factory {
        @Override
        public RawCall get(final Request request) {
            return new RawCall() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public RawResponse execute() {
                    FingerprintInfo result = new FingerprintInfo();
                    result.fingerprint = Base64.encodeToString(request.body().bytes(), Base64.NO_WRAP);
                    byte[] json = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
                    return new RawResponse(200, Collections.<Header>emptyList(), new ResponseBody(json, "application/json"));
                }

                @Override
                public void cancel() {
                }
            };
        }
    }
}
