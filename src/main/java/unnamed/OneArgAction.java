package unnamed;

/**
 * Another name for {@link Action1}.
 */
public interface OneArgAction<T> extends Action1<T> {
}
