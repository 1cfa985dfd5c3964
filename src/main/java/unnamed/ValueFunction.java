package unnamed;

/**
 * Another name for {@link Function}.
 */
public interface ValueFunction<T, R> extends Function<T, R> {
}
