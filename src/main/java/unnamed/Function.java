package unnamed;

/**
 * A one-argument function, the rx Func1 under the name the app's adapters implement.
 */
public interface Function<T, R> extends rx.functions.Func1<T, R> {
}
