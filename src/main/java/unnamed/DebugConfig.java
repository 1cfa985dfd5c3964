package unnamed;

/**
 * Build switches. DEBUG makes API callbacks rethrow what they catch.
 */
public final class DebugConfig {
    public static boolean DEBUG = false;

    private DebugConfig() {
    }
}
