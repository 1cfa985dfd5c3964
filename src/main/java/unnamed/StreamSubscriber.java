package unnamed;

/**
 * An rx Subscriber that shares the subscription list of the subscriber it serves.
 */
public abstract class StreamSubscriber<T> extends rx.Subscriber<T> {

    protected StreamSubscriber(rx.Subscriber<?> actual) {
        super(actual);
    }
}
