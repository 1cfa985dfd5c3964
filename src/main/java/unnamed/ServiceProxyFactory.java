/*
 * Builds dynamic proxies for service interfaces; every proxy's RpcProxyHandler shares this
 * factory's ServiceHost and the single RpcInvocationHandler built once in the constructor.
 */
package unnamed;

import java.lang.reflect.Proxy;

public final class ServiceProxyFactory{

    private ServiceHost service;
    private RpcInvocationHandler dispatcher;

    public ServiceProxyFactory(ServiceHost preset){
        service = preset;
        dispatcher = new RpcInvocationHandler(this);
    }

    public final ServiceHost getService(){
        return service;
    }

    /**
     * mobileServiceClass must be an interface, or Proxy.newProxyInstance throws
     * IllegalArgumentException.
     */
    public final<T> T create(Class<T> mobileServiceClass){
        return (T)Proxy.newProxyInstance(mobileServiceClass.getClassLoader(),
                new Class[]{mobileServiceClass},
                new RpcProxyHandler(service, mobileServiceClass, dispatcher));
    }
}
