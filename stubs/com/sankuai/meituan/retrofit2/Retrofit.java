// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns an annotated service interface into HTTP calls: the method's annotations give the request,
 * the converters turn bodies into values, and the call adapters give the return type.
 */
public final class Retrofit {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String baseUrl;
    private final RawCall.Factory callFactory;
    private final List<CallAdapter.Factory> callAdapterFactories;
    private final List<Converter.Factory> converterFactories;
    private final List<Interceptor> interceptors;

    private Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.callFactory = builder.callFactory;
        this.callAdapterFactories = builder.callAdapterFactories;
        this.converterFactories = builder.converterFactories;
        this.interceptors = builder.interceptors;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Call<Object> call = new HttpCall<>(buildRequest(method, args == null ? new Object[0] : args),
                    (Converter<ResponseBody, Object>) responseConverter(method));
            if (method.getReturnType() == Call.class) {
                return call;
            }
            for (CallAdapter.Factory factory : callAdapterFactories) {
                Object adapted = factory.adapt(method.getReturnType(), call);
                if (adapted != null) {
                    return adapted;
                }
            }
            throw new IllegalArgumentException("No call adapter for " + method);
        });
    }

    private Request buildRequest(Method method, Object[] args) throws IOException {
        GET get = method.getAnnotation(GET.class);
        HEAD head = method.getAnnotation(HEAD.class);
        POST post = method.getAnnotation(POST.class);
        String url = get != null ? get.value() : head != null ? head.value() : post.value();
        StringBuilder form = new StringBuilder();
        List<Header> headers = new ArrayList<>();
        RequestBody body = null;
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Field) {
                    addField(form, ((Field) annotation).value(), args[i]);
                } else if (annotation instanceof FieldMap && args[i] != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        addField(form, String.valueOf(entry.getKey()), entry.getValue());
                    }
                } else if (annotation instanceof Url) {
                    url = String.valueOf(args[i]);
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header && args[i] != null) {
                    headers.add(new Header(((com.sankuai.meituan.retrofit2.http.Header) annotation).value(), String.valueOf(args[i])));
                } else if (annotation instanceof Body) {
                    body = requestConverter(method.getGenericParameterTypes()[i], parameterAnnotations[i], method.getAnnotations()).convert(args[i]);
                }
            }
        }
        if (method.isAnnotationPresent(FormUrlEncoded.class)) {
            body = RequestBodyBuilder.build(form.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded");
        }
        return new Request(get != null ? "GET" : head != null ? "HEAD" : "POST", URI.create(baseUrl).resolve(url).toString(), headers, body);
    }

    private static void addField(StringBuilder form, String name, Object value) throws UnsupportedEncodingException {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
    }

    private Converter<ResponseBody, ?> responseConverter(Method method) {
        Type returnType = method.getGenericReturnType();
        Type type = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        if (type == ResponseBody.class) {
            return body -> body;
        }
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, method.getAnnotations(), this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No response converter for " + type);
    }

    @SuppressWarnings("unchecked")
    private Converter<Object, RequestBody> requestConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<Object, RequestBody>) converter;
            }
        }
        throw new IllegalArgumentException("No request converter for " + type);
    }

    private final class HttpCall<T> implements Call<T> {

        private final Request request;
        private final Converter<ResponseBody, T> converter;
        private volatile RawCall rawCall;

        HttpCall(Request request, Converter<ResponseBody, T> converter) {
            this.request = request;
            this.converter = converter;
        }

        @Override
        public Response<T> execute() throws IOException {
            RawResponse raw = proceed(request, 0);
            boolean successful = raw.code() >= 200 && raw.code() < 300;
            return new Response<>(raw, successful ? converter.convert(raw.body()) : null);
        }

        private RawResponse proceed(final Request request, final int index) throws IOException {
            if (index == interceptors.size()) {
                rawCall = callFactory.get(request);
                return rawCall.execute();
            }
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public RawResponse proceed(Request next) throws IOException {
                    return HttpCall.this.proceed(next, index + 1);
                }
            });
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    final Response<T> response = execute();
                    main.post(() -> callback.onResponse(this, response));
                } catch (final Throwable t) {
                    main.post(() -> callback.onFailure(this, t));
                }
            });
        }

        @Override
        public void cancel() {
            RawCall call = rawCall;
            if (call != null) {
                call.cancel();
            }
        }
    }

    public static final class Builder {

        private String baseUrl;
        private RawCall.Factory callFactory;
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callFactory(RawCall.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addInterceptors(List<Interceptor> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }

        public Retrofit build() {
            return new Retrofit(this);
        }
    }
}
