package unnamed;

/**
 * The time stamps put on exposure records.
 */
public final class ServerClock {
    private ServerClock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
