/*
 * Wraps a Retrofit service in a dynamic proxy, so that calling a service method builds its Call,
 * reports onRequestStart to the PayContext and enqueues the Call at once. Retrofit instances are
 * cached per base URL, each with a URL-connection call factory and a converter that unwraps the
 * pay answer envelope. The converter turns an error object into an IOException wrapping a
 * PayException. The enqueue callback unwraps it again, so the context's onRequestError receives
 * the PayException, and onRequestFinal follows each reported success or error.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes pay request services. Calling a method of a service made here sends that request at once;
 * its events go to the given PayContext under the given request code.
 */
public final class RequestServiceFactory {
    private static final RequestServiceFactory INSTANCE = new RequestServiceFactory();
    /**
     * Keyed by base URL; only the synchronized retrofit method reads or writes it.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private RequestServiceFactory() {
    }

    public static RequestServiceFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T createService(RequestEnvironment environment, Class<T> service, final PayContext payContext,
            final int requestCode) {
        // The real Retrofit implementation; the proxy below forwards every call to it.
        final T calls = retrofit(environment.getBaseUrl()).create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // Object methods such as equals, hashCode and toString go straight to the
            // implementation and start no request.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(calls, args);
            }
            // Each service method must return a Call; any other return type fails this cast with a
            // ClassCastException.
            Call<Object> call = (Call<Object>) method.invoke(calls, args);
            // A null PayContext still sends the request; only the events are skipped.
            if (payContext != null) {
                payContext.onRequestStart(requestCode);
            }
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> c, Response<Object> response) {
                    if (payContext == null) {
                        return;
                    }
                    // A non-2xx answer is reported as an IOException carrying the status, for
                    // example "HTTP 404", and is then followed by onRequestFinal.
                    if (response.isSuccessful()) {
                        payContext.onRequestSuccess(requestCode, response.body());
                    } else {
                        payContext.onRequestError(requestCode, new IOException("HTTP " + response.code()));
                    }
                    payContext.onRequestFinal(requestCode);
                }

                @Override
                public void onFailure(Call<Object> c, Throwable t) {
                    if (payContext == null) {
                        return;
                    }
                    // A server error arrives wrapped by the converter; the caller gets the PayException itself.
                    Throwable error = t.getCause() instanceof PayException ? t.getCause() : t;
                    // A Throwable that is not an Exception, such as an Error, is wrapped, so the
                    // context always receives an Exception.
                    payContext.onRequestError(requestCode, error instanceof Exception ? (Exception) error : new Exception(error));
                    payContext.onRequestFinal(requestCode);
                }
            });
            return call;
        });
    }

    /**
     * Builds a Retrofit the first time a base URL is seen and reuses it after that; it is
     * synchronized so that two threads asking for the same new URL do not each build and store
     * one.
     */
    private synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).callFactory(UrlConnectionCallFactory.create())
                    .addConverterFactory(new PayConverterFactory()).build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Pay answers are {"status":"success","data":…} or {"status":"fail","error":{code,message,level,type}}:
     * data becomes the result, error a PayException.
     */
    private static final class PayConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                // The whole body must be one JSON object; any other JSON makes getAsJsonObject
                // throw.
                JsonObject json = JsonParser.parseReader(new InputStreamReader(body.source(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement error = json.get("error");
                // An error object wins even when data is also present. Wrapping it in an
                // IOException sends it down Retrofit's failure path, where createService's
                // onFailure takes the PayException back out with getCause.
                if (error != null && error.isJsonObject()) {
                    JsonObject e = error.getAsJsonObject();
                    throw new IOException(new PayException(intOf(e, "code"), stringOf(e, "message"), intOf(e, "level"),
                            stringOf(e, "type")));
                }
                // A missing data field passes null to Gson, so the result is null.
                return gson.fromJson(json.get("data"), type);
            };
        }

        /**
         * A missing field or JSON null reads as 0; a non-numeric value makes getAsInt throw.
         */
        private static int intOf(JsonObject json, String key) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        }

        /**
         * A missing field or JSON null reads as null.
         */
        private static String stringOf(JsonObject json, String key) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }
}
