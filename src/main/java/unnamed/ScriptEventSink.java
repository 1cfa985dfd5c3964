package unnamed;

/**
 * A page host whose page background the page sets.
 */
public interface ScriptEventSink {

    void setBackgroundColor(int color);
}
