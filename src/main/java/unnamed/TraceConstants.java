package unnamed;

/**
 * Tags of the trace statistics.
 */
public class TraceConstants {
    /** The tag a trace starts with when no page has named one. */
    public static final String DEFAULT_TAG = "default";
}
