/*
 * Completion callback that casts the captured Subscriber to Observer and calls onCompleted; the
 * cast throws ClassCastException if the subscriber does not implement Observer.
 */
package unnamed;

public final class SubscriberOnCompletedAction implements Action0 {

    private final Subscriber subscriber;

    private SubscriberOnCompletedAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Action0 create(Subscriber subscriber) {
        return new SubscriberOnCompletedAction(subscriber);
    }

    @Override
    public void call() {
        ((Observer) subscriber).onCompleted();
    }
}
