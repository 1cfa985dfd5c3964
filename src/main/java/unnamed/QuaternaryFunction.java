package unnamed;

/**
 * A four-argument function, the rx Func4.
 */
public interface QuaternaryFunction<T1, T2, T3, T4, R> extends rx.functions.Func4<T1, T2, T3, T4, R> {
}
