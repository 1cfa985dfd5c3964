package unnamed;

/**
 * Another name for {@link Action1}.
 */
public interface Consumer<T> extends Action1<T> {
}
