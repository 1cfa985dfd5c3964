package unnamed;

/**
 * A three-argument function, the rx Func3.
 */
public interface Func3<T1, T2, T3, R> extends rx.functions.Func3<T1, T2, T3, R> {
}
