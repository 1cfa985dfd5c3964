package unnamed;

/**
 * The host of a search page: opens what an {@link ActionMessage} asks for.
 */
public interface ClickListener {
    void handle(ActionMessage message);
}
