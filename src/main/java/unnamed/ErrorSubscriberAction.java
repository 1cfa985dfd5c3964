/*
 * Passes an error to a subscriber after running it through the factory error handler's unwrap
 * step, and ignores any SubscriptionException thrown while the subscriber handles it.
 */
package unnamed;

public class ErrorSubscriberAction implements Consumer {
    final Subscriber subscriber;

    final ServiceInvocationHandler handler;

    ErrorSubscriberAction(ServiceInvocationHandler handler, Subscriber subscriber) {
        this.handler = handler;
        this.subscriber = subscriber;
    }

    public void handleError(Throwable error) {
        try{
            subscriber.onError(handler.factory.errorHandler.unwrap(error));
        }catch (SubscriptionException e){
            // failures raised while delivering the error are ignored
        }
    }

    public void call(Object error) {
        // A non-Throwable argument fails here with ClassCastException before reaching the
        // subscriber.
        handleError((Throwable) error);
    }
}
