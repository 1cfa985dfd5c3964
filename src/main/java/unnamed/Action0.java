package unnamed;

/**
 * A callback without arguments, the rx Action0.
 */
public interface Action0 extends rx.functions.Action0 {
}
