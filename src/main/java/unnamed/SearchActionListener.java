package unnamed;

/**
 * Receives what the search pages hand to their host: a {@link SearchEvent}, a
 * {@link ListClickEvent}, a {@link CartChangeEvent} or a {@link LogEvent}.
 */
public interface SearchActionListener {
    void onAction(Object event);
}
