package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What the web container knows of the app: who the user is, and which hosts are trusted with the app's parameters.
 */
public final class TitansEnv {
    private static final Set<String> prefixes = new HashSet<>();
    private static AppInfo2 appInfo;

    private TitansEnv() {
    }

    /**
     * Starts with no trusted host; the SDK init adds them.
     */
    public static synchronized void init() {
        prefixes.clear();
    }

    public static void setAppInfo(AppInfo2 info) {
        appInfo = info;
    }

    public static AppInfo2 getAppInfo() {
        return appInfo;
    }

    /**
     * A trusted domain: the host itself and its subdomains are trusted.
     */
    public static synchronized void addPrefix(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            prefixes.add(domain.toLowerCase(Locale.US));
        }
    }

    /**
     * True for an http(s) url whose host is a trusted domain or under one.
     */
    public static synchronized boolean isUrlAllowed(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String domain : prefixes) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public interface AppInfo2 {
        String getUserId();

        String getAccessToken();

        String getDeviceId();

        String getUuid();

        String getUnionId();

        String getCityId();
    }
}
