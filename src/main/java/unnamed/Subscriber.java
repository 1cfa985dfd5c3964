package unnamed;

/**
 * The subscriber that a stream's {@link ObjectAction} is handed: it passes every event on to the
 * rx subscriber behind it. A failure while delivering an error becomes a
 * {@link SubscriptionException}.
 */
public class Subscriber<T> extends StreamSubscriber<T> implements Observer<T> {

    private final rx.Subscriber<? super T> actual;

    Subscriber(rx.Subscriber<? super T> actual) {
        super(actual);
        this.actual = actual;
    }

    @Override
    public void onNext(T value) {
        actual.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        try {
            actual.onError(e);
        } catch (RuntimeException failure) {
            throw new SubscriptionException(failure);
        }
    }

    @Override
    public void onCompleted() {
        actual.onCompleted();
    }
}
