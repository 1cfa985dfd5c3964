/*
 * Next-item callback that casts the captured Subscriber to Observer and hands each emitted value
 * to its onNext.
 */
package unnamed;

public final class SubscriberOnNextAction implements Consumer {

    private final Subscriber subscriber;

    private SubscriberOnNextAction(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        return new SubscriberOnNextAction(subscriber);
    }

    @Override
    public void call(Object subscriber) {
        ((Observer) this.subscriber).onNext(subscriber);
    }
}
