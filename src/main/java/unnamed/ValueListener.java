package unnamed;

/**
 * Hears a value of type T change.
 */
public interface ValueListener<T> {
}
