// Stand-in for the maker's Hertz performance SDK (not served by any registry): the settings derived
// from a config. The higher the level, the more often the scheduler samples.
package unnamed;

public class HertzSettings {
    /** Milliseconds between two samples. */
    public final long interval;
    /** Whether network traffic is counted per page. */
    public final boolean traffic;

    private HertzSettings(long interval, boolean traffic) {
        this.interval = interval;
        this.traffic = traffic;
    }

    /** Level 3 or more samples every second, level 2 every 2 s, lower levels every 5 s. */
    public static HertzSettings a(HertzConfig config) {
        long interval = config.level >= 3 ? 1000L : config.level == 2 ? 2000L : 5000L;
        return new HertzSettings(interval, config.trafficEnabled);
    }
}
