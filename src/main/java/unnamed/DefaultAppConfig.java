/*
 * Supplies fixed configuration values: debug mode disabled and a 10000 millisecond timeout.
 */
package unnamed;

public class DefaultAppConfig implements KnbConfig.ConfigProvider {
    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public int getTimeoutMillis() {
        return 10000;
    }
}
