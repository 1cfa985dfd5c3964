package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import rx.Observable;
import rx.functions.Func0;

/**
 * Retrofit 1.9 runs a call that answers an {@link ActivityInput} at once, on the calling thread.
 * The service made here runs it when the stream is subscribed to instead, on the subscribing
 * thread, and hands a failed call to the subscriber as its error.
 */
final class StreamServices {

    private StreamServices() {
    }

    @SuppressWarnings("unchecked")
    static <T> T defer(Class<T> service, final T calls) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class || method.getReturnType() != ActivityInput.class) {
                    return invokeNow(calls, method, args);
                }
                return new ActivityInput<Object>(Observable.defer(new Func0<Observable<Object>>() {
                    @Override
                    public Observable<Object> call() {
                        try {
                            return ((ActivityInput<Object>) invokeNow(calls, method, args)).observable;
                        } catch (Throwable e) {
                            return Observable.error(e);
                        }
                    }
                }));
            }
        });
    }

    private static Object invokeNow(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
