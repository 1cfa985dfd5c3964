package unnamed;

/**
 * A search page's log record for its host: the key of what was shown or clicked.
 */
public class LogEvent {
    public final String key;

    public LogEvent(String key) {
        this.key = key;
    }
}
