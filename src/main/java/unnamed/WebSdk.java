/*
 * Static holder for the web SDK's global setup: init stores the providers, initializes the Titans
 * environment, services, union-id pool size, URL reporter, URL prefixes and storage, and the
 * static getters answer from the stored providers. Until init runs, these getters return null
 * providers, false for whitelist, blacklist and debug checks, and a 25000 ms timeout.
 * BaseWebFragment and UnionIdManager read user and device data through getAppInfoProvider.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class WebSdk {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WhitelistProvider whitelistProvider;
    private static DebugProvider debugProvider;
    private static AppInfoProvider appInfoProvider;
    private static BaseTitansBridgeApi userService;

    public static final BaseTitansBridgeApi getUserService() {
        return userService;
    }

    /**
     * the entry point to init the webview component
     *
     * @param context         context
     * @param whitelist       whitelist
     * @param debug           debug flag
     * @param user            user service
     * @param gaCid           passed to {@link TitansInitializer}
     * @param unionIdPoolSize the unionid pool size, 0 means the default of 10
     * @param appInfo         app info provider
     */
    public static void init(@NonNull Context context, @NonNull WhitelistProvider whitelist,
                            @NonNull DebugProvider debug, @NonNull BaseTitansBridgeApi user, @NonNull String gaCid,
                            int unionIdPoolSize, AppInfoProvider appInfo) {
        if (PatchProxy.isSupport(new Object[]{context, whitelist, debug, user, gaCid, new Integer(unionIdPoolSize), appInfo}, null, changeQuickRedirect, true, 6556, new Class[]{Context.class, WhitelistProvider.class, DebugProvider.class, BaseTitansBridgeApi.class, String.class, Integer.TYPE, AppInfoProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, whitelist, debug, user, gaCid, new Integer(unionIdPoolSize), appInfo}, null, changeQuickRedirect, true, 6556, new Class[]{Context.class, WhitelistProvider.class, DebugProvider.class, BaseTitansBridgeApi.class, String.class, Integer.TYPE, AppInfoProvider.class}, Void.TYPE);
        } else {
            // Providers are stored before the steps below, so TitansEnv.setAppInfo gets the new
            // provider and not the old one.
            whitelistProvider = whitelist;
            debugProvider = debug;
            userService = user;
            appInfoProvider = appInfo;
            // init TitansInitializer
            TitansInitializer.init(context.getApplicationContext(), gaCid, user);
            TitansEnv.setAppInfo(appInfoProvider);
            new AppBootstrap(context).start();
            ServiceRegistry2.register("localId", new LocalIdProvider());
            ServiceRegistry2.init(context);
            // 0 means the default: 0 becomes 10, while 25 stays 25.
            if (unionIdPoolSize == 0) {
                unionIdPoolSize = 10;
            }
            UnionIdManager.setDefaultPoolSize(unionIdPoolSize);
            TitansUrlUtils.setReporter(new ApiInterceptor(context.getApplicationContext()));
            // Each prefix is registered with TitansEnv one by one; getPrefixes is declared
            // non-null, and a null set would throw here.
            for (String scheme : whitelistProvider.getPrefixes()) {
                TitansEnv.addPrefix(scheme);
            }
            // init storage
            StorageInitializer.init(context.getApplicationContext());
        }
    }

    public static final boolean isInWhitelist(String url) {
        boolean result;
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 6562, new Class[]{String.class}, Boolean.TYPE)) {
            result = (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 6562, new Class[]{String.class}, Boolean.TYPE);
        } else {
            result = whitelistProvider != null && whitelistProvider.getWhitelist().contains(url);
        }

        return result;
    }

    public static final AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public static final boolean isInBlacklist(String url) {
        boolean result;
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 6563, new Class[]{String.class}, Boolean.TYPE)) {
            result = (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 6563, new Class[]{String.class}, Boolean.TYPE);
        } else {
            // Same exact-string rule as isInWhitelist, applied to the blacklist; false before
            // init.
            result = whitelistProvider != null && whitelistProvider.getBlacklist().contains(url);
        }

        return result;
    }

    public static final boolean isDebugEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6560, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6560, new Class[0], Boolean.TYPE);
        } else {
            return debugProvider != null ? debugProvider.isDebug() : false;
        }
    }

    public static final int getTimeout() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6561, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6561, new Class[0], Integer.TYPE);
        } else {
            // 25000 is the fallback when no DebugProvider is registered.
            return debugProvider != null ? debugProvider.getTimeout() : 25000;
        }
    }

    public interface DebugProvider {
        boolean isDebug();

        int getTimeout();
    }

    public interface WhitelistProvider {

        @NonNull
        Set<String> getWhitelist();

        @NonNull
        Set<String> getPrefixes();

        @NonNull
        Set<String> getBlacklist();
    }

    /**
     * Adds the open id, session id, extra info and web view link to TitansEnv.AppInfo2; the other
     * getters BaseWebFragment calls, such as getUserId and getAccessToken, come through that
     * inherited type.
     */
    public interface AppInfoProvider extends TitansEnv.AppInfo2 {

        String getOpenId();

        String getSessionId();

        String getExtraInfo();

        /**
         * The app's link that opens a web page in its own web container; pages read it as
         * window.TITANS_WEB_VIEW_URI.
         */
        String getWebViewUri();
    }
}
