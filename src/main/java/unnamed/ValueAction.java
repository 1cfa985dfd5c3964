package unnamed;

/**
 * Another name for {@link Action1}.
 */
public interface ValueAction<T> extends Action1<T> {
}
