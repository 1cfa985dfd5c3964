package unnamed;

/**
 * The app's side of the web SDK configuration, under the names the app's providers use; each is the
 * {@link WebSdk} provider of the same purpose.
 */
public final class KnbConfig {
    private KnbConfig() {
    }

    public interface UrlWhitelistProvider extends WebSdk.WhitelistProvider {
    }

    public interface ConfigProvider extends WebSdk.DebugProvider {
        boolean isDebugMode();

        int getTimeoutMillis();

        @Override
        default boolean isDebug() {
            return isDebugMode();
        }

        @Override
        default int getTimeout() {
            return getTimeoutMillis();
        }
    }

    public interface AppInfoProvider extends WebSdk.AppInfoProvider {
        String getToken();

        String getLatitude();

        String getLongitude();

        /**
         * The signed-in user's id, which the app gives as its open id.
         */
        @Override
        default String getUserId() {
            return getOpenId();
        }

        @Override
        default String getAccessToken() {
            return getToken();
        }

        @Override
        default String getUnionId() {
            return getUuid();
        }

        @Override
        default String getExtraInfo() {
            return null;
        }
    }
}
