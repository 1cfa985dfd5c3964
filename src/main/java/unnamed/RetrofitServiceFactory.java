/*
 * Builds Retrofit service implementations wrapped in a dynamic proxy. The proxy's handler
 * repackages observable results so that errors pass through a configurable ThrowableUnwrapper
 * before they reach subscribers.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.reflect.Proxy;

/**
 * 为了同意化异常处理
 */
public class RetrofitServiceFactory {
    private Retrofit retrofit;
    /**
     * Defaults to IDENTITY; handlers read this field on each error, so later changes also reach
     * services already created.
     */
    ThrowableUnwrapper errorHandler = ThrowableUnwrapper.IDENTITY;

    public static RetrofitServiceFactory create(Retrofit retrofit){
        return new RetrofitServiceFactory(retrofit);
    }

    public RetrofitServiceFactory(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public RetrofitServiceFactory setErrorHandler(ThrowableUnwrapper errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public <T> T createService(Class<T> service) {
        Object retrofitService = retrofit.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new ServiceInvocationHandler(this, retrofitService));
    }
}
