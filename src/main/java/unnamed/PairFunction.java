package unnamed;

/**
 * Another name for {@link BiFunction}, implemented as {@code call}.
 */
public interface PairFunction<T1, T2, R> extends BiFunction<T1, T2, R> {
}
