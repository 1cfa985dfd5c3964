package unnamed;

/**
 * Another name for {@link Function}.
 */
public interface OneArgFunc<T, R> extends Function<T, R> {
}
