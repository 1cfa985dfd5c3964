// Stand-in for the maker's Hertz performance SDK (not served by any registry): a callback that
// receives the SDK's log lines. It names no channel of its own, so the config's channel applies.
package unnamed;

public interface HertzLogger extends HertzCallback {

    void log(String message);

    @Override
    default String a() {
        HertzConfig config = HertzManager.getInstance().getConfig();
        return config == null ? "" : config.n;
    }
}
