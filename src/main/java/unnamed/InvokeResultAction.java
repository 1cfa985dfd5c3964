/*
 * Deferred subscribe action built by ServiceInvocationHandler.invoke. It holds the raw observable
 * returned by the Retrofit service and, when the wrapping ObjectObservable is subscribed, passes
 * the subscriber to handler.subscribeResult.
 */
package unnamed;

public final class InvokeResultAction implements ObjectObservable.ObjectAction {
    private final ServiceInvocationHandler handler;
    private final Object result;

    private InvokeResultAction(ServiceInvocationHandler handler, Object result) {
        this.handler = handler;
        this.result = result;
    }

    public static ObjectObservable.ObjectAction create(ServiceInvocationHandler handler,Object result) {
         return new InvokeResultAction(handler,result);
    }
    @Override
    public void call(Object subscriber) {
        handler.subscribeResult(result, (Subscriber)subscriber);
    }
}
