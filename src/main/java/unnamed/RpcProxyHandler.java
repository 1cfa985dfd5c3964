package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Turns each call on a ServiceProxyFactory proxy into one RPC through the factory's dispatcher.
 */
public final class RpcProxyHandler implements InvocationHandler {
    private final RpcInvocationHandler dispatcher;

    public RpcProxyHandler(ServiceHost service, Class<?> serviceClass, RpcInvocationHandler dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return dispatcher.callRpc(method, args);
    }
}
