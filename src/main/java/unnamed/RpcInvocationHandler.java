/*
 * Performs one blocking RPC call for a reflected interface method, and refuses to run on the main
 * thread. It reads the method's OperationType and ResetCookie annotations, encodes the arguments
 * under a fresh request id, and executes an RpcRequest on the channel's service. The response
 * bytes are then decoded against the method's generic return type. Thread-local slots carry the
 * result and an optional parameter map, and they are reset at the start of each call so a thread
 * never sees an earlier call's values.
 */
package unnamed;

import android.os.Looper;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.ResetCookie;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class RpcInvocationHandler {
    /**
     * Per-thread result of the current call; it stays null for void methods.
     */
    private static final ThreadLocal<Object> resultHolder = new ThreadLocal<>();
    /**
     * When non-null, its map replaces the payload built from the arguments.
     */
    private static final ThreadLocal<Map<String, Object>> paramsHolder = new ThreadLocal<>();
    /**
     * Only 0 lets a request be sent; any other value makes callRpc return null.
     */
    private byte state = 0;
    private AtomicInteger requestCounter;
    private ServiceProxyFactory channel;

    public RpcInvocationHandler(ServiceProxyFactory serviceProxyFactory) {
        this.channel = serviceProxyFactory;
        this.requestCounter = new AtomicInteger();
    }

    public final Object callRpc(Method method, Object[] args) {
        boolean onMainThread;
        // Threads without a Looper count as background threads.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            onMainThread = true;
        } else {
            onMainThread = false;
        }
        if (onMainThread) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }
        boolean resetCookie;
        OperationType operationType = method.getAnnotation(OperationType.class);
        if (method.getAnnotation(ResetCookie.class) != null) {
            resetCookie = true;
        } else {
            resetCookie = false;
        }
        Type genericReturnType = method.getGenericReturnType();
        method.getAnnotations();
        resultHolder.set(null);
        paramsHolder.set(null);
        if (operationType == null) {
            throw new IllegalStateException("OperationType must be set.");
        }
        String operation = operationType.a();
        // Ids start at 1 and are unique per handler across threads.
        int requestId = this.requestCounter.incrementAndGet();
        try {
            if (this.state == (byte) 0) {
                RequestEncoder paramRequestEncoder = new ParamRequestEncoder(requestId, operation, args);
                if (paramsHolder.get() != null) {
                    paramRequestEncoder.setPayload(paramsHolder.get());
                }
                byte[] payload = paramRequestEncoder.getPayload();
                RpcRequest rpcRequest = new RpcRequest(this.channel.getService(), method, requestId, operation, payload, resetCookie);
                byte[] response = (byte[]) ((RpcExecutor) rpcRequest).execute();
                paramsHolder.set(null);
                ReturnValueDecoder returnValueDecoder = new ReturnValueDecoder(genericReturnType, response);
                Object result = ((ResultDecoder) returnValueDecoder).decode();
                if (genericReturnType != Void.TYPE) {
                    resultHolder.set(result);
                }
            }
        } catch (RpcException e) {
            // Tags the failure with the operation name before rethrowing it.
            e.setOperationType(operation);
            throw e;
        }
        return resultHolder.get();
    }
}
