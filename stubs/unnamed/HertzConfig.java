// Stand-in for the maker's Hertz performance SDK (not served by any registry): its configuration.
// The SDK ships obfuscated, so the fields the app reads keep their one-letter names: a the context,
// d the mode, n the channel, u the foreground time limit in ms.
package unnamed;

import android.content.Context;

public class HertzConfig {
    /** Foreground time tracked per process in release mode: 5 minutes. */
    public static final long DEFAULT_TIME_LIMIT = 5 * 60 * 1000L;

    public Context a;
    public HertzMode d = HertzMode.HERTZ_MODE_RELEASE;
    public String n = "";
    public long u = DEFAULT_TIME_LIMIT;

    public boolean enabled;
    public int level;
    public int appId;
    public boolean trafficEnabled;
    public String apkHash;

    /**
     * Fills a config setting by setting; the apk hash comes last and hands back the finished
     * config.
     */
    public static class HertzConfigBuilder {
        private final HertzConfig config = new HertzConfig();

        public HertzConfigBuilder(Context context) {
            config.a = context;
        }

        public HertzConfigBuilder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public HertzConfigBuilder setMode(HertzMode mode) {
            config.d = mode;
            return this;
        }

        public HertzConfigBuilder setLevel(int level) {
            config.level = level;
            return this;
        }

        public HertzConfigBuilder setAppId(int appId) {
            config.appId = appId;
            return this;
        }

        public HertzConfigBuilder setChannel(String channel) {
            config.n = channel == null ? "" : channel;
            return this;
        }

        public HertzConfigBuilder setTrafficEnabled(boolean trafficEnabled) {
            config.trafficEnabled = trafficEnabled;
            return this;
        }

        public HertzConfig setApkHash(String apkHash) {
            config.apkHash = apkHash;
            return config;
        }
    }
}
