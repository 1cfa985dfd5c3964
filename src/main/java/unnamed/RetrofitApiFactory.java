/*
 * Builds Retrofit service proxies and routes each requested interface to one of three lazily
 * created Retrofit instances: CaptchaApi to the account base URL, OpenApi to the open base URL and
 * every other class to the api base URL. All three are set up the same way: a FallbackCallFactory
 * wrapping the subclass's createRawCallFactory, an RxJava call adapter on the background
 * scheduler, the converter from GsonConverterFactory2, and the interceptors from
 * defaultInterceptors when that list is non-empty. getEnvironment chooses production or test base
 * URLs for the api and open instances. Each service also gets an error unwrapper that surfaces a
 * BindPhoneRequest carried inside a ConversionException.
 */
package unnamed;

import com.meituan.passport.api.CaptchaApi;
import com.meituan.passport.api.OpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class RetrofitApiFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each holder starts null and is filled by its getter; compareAndSet keeps whichever instance
     * is stored first.
     */
    private final AtomicReference<Retrofit> apiRetrofit = new AtomicReference<>();
    private final AtomicReference<Retrofit> openRetrofit = new AtomicReference<>();
    private final AtomicReference<Retrofit> accountRetrofit = new AtomicReference<>();

    /**
     * Invoked through createCallFactory once for each Retrofit that gets built, so several raw
     * factories may be created over the life of one instance.
     */
    public abstract RawCall.Factory createRawCallFactory();

    /**
     * Environments 2 and 3 rewrite part of the production base URL by string replacement and
     * downgrade the scheme to plain http; any other value, including the default 1 from
     * getEnvironment, returns the production URL unchanged.
     */
    private String apiBaseUrl(int i) {
        // When PatchProxy reports a replacement for this method through changeQuickRedirect, the
        // result of accessDispatch is returned and the body below is skipped; every other method
        // in this file that has the same check follows this rule.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31641, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31641, new Class[]{Integer.TYPE}, String.class);
        }
        switch (i) {
            case 2:
                return "https://passport.exampleco.example/api/".replace("exampleco", "apitest.exampleco").replace("https", "http");
            case 3:
                return "https://passport.exampleco.example/api/".replace("exampleco", "sso.platform.dev.examplegroup").replace("https", "http");
            default:
                return "https://passport.exampleco.example/api/";
        }
    }

    /**
     * Works like apiBaseUrl; here environments 2 and 3 both produce the same test URL.
     */
    private String openBaseUrl(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31643, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 31643, new Class[]{Integer.TYPE}, String.class);
        }
        switch (i) {
            case 2:
                return "https://open.exampleco.example/".replace("exampleco", "apitest.exampleco").replace("https", "http");
            case 3:
                return "https://open.exampleco.example/".replace("exampleco", "apitest.exampleco").replace("https", "http");
            default:
                return "https://open.exampleco.example/";
        }
    }

    private Retrofit getApiRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31640, new Class[0], Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31640, new Class[0], Retrofit.class);
        }
        // Two threads can both see null and each build a Retrofit; compareAndSet stores only the
        // first, and the get below returns that stored one to both callers, so the other build is
        // discarded.
        if (this.apiRetrofit.get() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // getEnvironment is read only during this build, so a value it returns later has no
            // effect once the instance exists.
            builder.baseUrl(apiBaseUrl(getEnvironment())).callFactory(createCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(SchedulerProvider.background())).addConverterFactory(createConverterFactory());
            // getInterceptors is called again for the add, so defaultInterceptors runs twice per
            // build when the list is non-empty.
            if (!PassportUtils.isEmptyList(getInterceptors())) {
                builder.addInterceptors(getInterceptors());
            }
            this.apiRetrofit.compareAndSet(null, builder.build());
        }
        return this.apiRetrofit.get();
    }

    private Retrofit getOpenRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31642, new Class[0], Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31642, new Class[0], Retrofit.class);
        }
        // Same lazy, race-tolerant build as getApiRetrofit; only the base URL differs, taken from
        // openBaseUrl.
        if (this.openRetrofit.get() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(openBaseUrl(getEnvironment())).callFactory(createCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(SchedulerProvider.background())).addConverterFactory(createConverterFactory());
            if (!PassportUtils.isEmptyList(getInterceptors())) {
                builder.addInterceptors(getInterceptors());
            }
            this.openRetrofit.compareAndSet(null, builder.build());
        }
        return this.openRetrofit.get();
    }

    private Retrofit getAccountRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31644, new Class[0], Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31644, new Class[0], Retrofit.class);
        }
        if (this.accountRetrofit.get() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The account base URL is fixed and does not depend on getEnvironment.
            builder.baseUrl("https://www.exampleco.example/account/").callFactory(createCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(SchedulerProvider.background())).addConverterFactory(createConverterFactory());
            if (!PassportUtils.isEmptyList(getInterceptors())) {
                builder.addInterceptors(getInterceptors());
            }
            this.accountRetrofit.compareAndSet(null, builder.build());
        }
        return this.accountRetrofit.get();
    }

    private ThrowableUnwrapper createErrorUnwrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31646, new Class[0], ThrowableUnwrapper.class)) {
            return (ThrowableUnwrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31646, new Class[0], ThrowableUnwrapper.class);
        }
        return new ThrowableUnwrapper() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Throwable unwrap(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, 31590, new Class[]{Throwable.class}, Throwable.class)) {
                    return (Throwable) PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, 31590, new Class[]{Throwable.class}, Throwable.class);
                } else if (!(th instanceof ConversionException) || !(th.getCause() instanceof BindPhoneRequest)) {
                    return th;
                } else {
                    return th.getCause();
                }
            }
        };
    }

    private RawCall.Factory createCallFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31647, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31647, new Class[0], RawCall.Factory.class);
        }
        // A new wrapper and a new raw factory are made for each Retrofit build, and the wrapper
        // also receives this factory instance.
        return new FallbackCallFactory(this, createRawCallFactory());
    }

    private Converter.Factory createConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31649, new Class[0], Converter.Factory.class)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31649, new Class[0], Converter.Factory.class);
        }
        return GsonConverterFactory2.create();
    }

    private List<Interceptor> getInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31650, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31650, new Class[0], List.class);
        }
        return defaultInterceptors();
    }

    /**
     * The default 1 selects production URLs in apiBaseUrl and openBaseUrl; an override returning 2
     * or 3 switches both to their test URLs.
     */
    public int getEnvironment() {
        return 1;
    }

    public List<Interceptor> defaultInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31648, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31648, new Class[0], List.class);
        }
        // An empty list means the builders add no interceptors at all.
        return Collections.emptyList();
    }

    public <T> T createService(Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{cls}, this, changeQuickRedirect, false, 31645, new Class[]{Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls}, this, changeQuickRedirect, false, 31645, new Class[]{Class.class}, Object.class);
        } else if (CaptchaApi.class.equals(cls)) {
            return RetrofitServiceFactory.create(getAccountRetrofit()).setErrorHandler(createErrorUnwrapper()).createService(cls);
        } else {
            return OpenApi.class.equals(cls) ? RetrofitServiceFactory.create(getOpenRetrofit()).setErrorHandler(createErrorUnwrapper()).createService(cls) : RetrofitServiceFactory.create(getApiRetrofit()).setErrorHandler(createErrorUnwrapper()).createService(cls);
        }
    }
}
