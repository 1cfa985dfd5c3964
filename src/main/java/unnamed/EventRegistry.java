package unnamed;

/**
 * A page host that passes the page's touch events on in the mode the page asks for.
 */
public interface EventRegistry {

    void enableTouchEvents(int tag);
}
