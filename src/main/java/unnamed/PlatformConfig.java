package unnamed;

/**
 * The settings HttpManager keeps for the platform it runs on.
 */
public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static PlatformConfig get(String platform) {
        return new PlatformConfig();
    }
}
