package unnamed;

/**
 * Another name for {@link BiFunction}, implemented as {@code apply}.
 */
public interface TwoArgFunc<T1, T2, R> extends BiFunction<T1, T2, R> {
}
