package unnamed;

/**
 * The receiving end of a stream, the rx Observer.
 */
public interface Observer<T> extends rx.Observer<T> {
}
