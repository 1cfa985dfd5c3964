/*
 * Forwards proxied method calls reflectively to a wrapped service object. ObjectObservable results
 * come back re-wrapped around an InvokeResultAction bound to this handler. subscribeResult
 * subscribes a subscriber to such a result, sending errors through ErrorSubscriberAction.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceInvocationHandler implements InvocationHandler {
    final RetrofitServiceFactory factory;
    final Object service;

    ServiceInvocationHandler(RetrofitServiceFactory factory, Object retrofitService) {
        this.factory = factory;
        this.service = retrofitService;
    }

    final void subscribeResult(Object result, Subscriber subscriber) {
        // Already-unsubscribed subscribers get no subscription.
        if (subscriber.isUnsubscribed()) return;

        ObjectObservable source = (ObjectObservable) result;
        source.subscribe(
                SubscriberOnNextAction.create(subscriber),
                new ErrorSubscriberAction(this, subscriber),
                SubscriberOnCompletedAction.create(subscriber)
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object proxy, Method method, Object... args) throws Throwable {

        Object result;
        try {
            result = method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause gives callers the service's own exception, not the reflection
            // wrapper.
            throw e.getCause();
        }

        // Other results, including null, are returned unchanged.
        if (result instanceof ObjectObservable) {
            return ObjectObservable.create(InvokeResultAction.create(this, result));
        } else {
            return result;
        }
    }
}
