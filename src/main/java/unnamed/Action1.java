package unnamed;

/**
 * A one-argument callback, the rx Action1.
 */
public interface Action1<T> extends rx.functions.Action1<T> {
}
