package unnamed;

/**
 * What a stream runs for each new subscriber, the rx OnSubscribe: it is handed a
 * {@link Subscriber}.
 */
public interface ObjectAction<T> extends Action1<Subscriber<T>> {
}
