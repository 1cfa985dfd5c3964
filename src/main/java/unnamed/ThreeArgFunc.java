package unnamed;

/**
 * {@link Func3} implemented as {@code apply}.
 */
public interface ThreeArgFunc<T1, T2, T3, R> extends Func3<T1, T2, T3, R> {

    R apply(T1 first, T2 second, T3 third);

    @Override
    default R call(T1 first, T2 second, T3 third) {
        return apply(first, second, third);
    }
}
