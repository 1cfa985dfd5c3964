package unnamed;

/**
 * A two-argument function, the rx Func2. The adapters implement it as either {@code call} or
 * {@code apply}; each delegates to the other, so an implementation overrides one of them.
 */
public interface BiFunction<T1, T2, R> extends rx.functions.Func2<T1, T2, R> {

    @Override
    default R call(T1 first, T2 second) {
        return apply(first, second);
    }

    default R apply(T1 first, T2 second) {
        return call(first, second);
    }
}
