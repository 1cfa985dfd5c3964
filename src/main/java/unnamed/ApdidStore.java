/*
 * Keeps one process-wide set of device identifier values (apdid, its token, the umid token, a
 * client key and an RSA key) in static fields, plus a per-app token cache. Every public method is
 * a static synchronized method, so all reads and writes hold the class monitor. The five values
 * move together through snapshot and restoreFrom(ApdidSnapshot), while restoreFrom(ApdidBundle)
 * sets only three of them. clear puts everything back to the initial empty state.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ApdidStore {
    private static String apdid = "";
    private static String apdidToken = "";
    private static String umidToken = "";
    private static String clientKey = "";
    private static String rsaKey = "";
    /**
     * Keys are "apdidTokenCache" plus the app name, so each app has at most one entry; this plain
     * HashMap is only touched inside the class monitor.
     */
    private static Map<String, String> tokenCache = new HashMap();

    // Empty string when nothing usable is cached for the key
    public static synchronized String getCachedToken(String appName) {
        String token;
        synchronized (ApdidStore.class) {
            String name = "apdidTokenCache" + appName;
            // A missing key and a stored value that StringUtils.hasContent rejects both give the
            // empty string.
            if (!tokenCache.containsKey(name) || !StringUtils.hasContent(tokenCache.get(name))) {
                token = "";
            } else {
                token = tokenCache.get(name);
            }
        }
        return token;
    }

    /**
     * Returns only after taking and releasing the class monitor, so it waits while another thread
     * is inside any synchronized method of this class.
     */
    public static synchronized void awaitLock() {
        synchronized (ApdidStore.class) {
        }
    }

    /**
     * A null snapshot leaves every field as it was; otherwise all five fields are overwritten,
     * even with values the snapshot holds as empty.
     */
    public static synchronized void restoreFrom(ApdidSnapshot snapshot) {
        synchronized (ApdidStore.class) {
            if (snapshot != null) {
                apdid = snapshot.getApdid();
                apdidToken = snapshot.getApdidToken();
                clientKey = snapshot.getClientKey();
                rsaKey = snapshot.getRsaKey();
                umidToken = snapshot.getUmidToken();
            }
        }
    }

    public static synchronized void putCachedToken(String appName, String apdidToken2) {
        synchronized (ApdidStore.class) {
            String token = "apdidTokenCache" + appName;
            // Any earlier token for the same app is replaced by the new one.
            if (tokenCache.containsKey(token)) {
                tokenCache.remove(token);
            }
            tokenCache.put(token, apdidToken2);
        }
    }

    // True when the stored time lies less than one day away from now
    public static synchronized boolean isRecent(Context context, String appName) {
        boolean result;
        synchronized (ApdidStore.class) {
            result = false;
            try {
                // 86400000 ms is 24 × 60 × 60 × 1000, one day; because of Math.abs a saved time 23
                // hours ahead or behind counts, 25 hours does not; any exception is logged and
                // gives false.
                if (Math.abs(System.currentTimeMillis() - DeviceInfo2.getSavedTime(context, appName)) < 86400000) {
                    result = true;
                }
            } catch (Throwable t) {
                Logger2.log(t);
            }
        }
        return result;
    }

    public static synchronized String getApdid() {
        String str;
        synchronized (ApdidStore.class) {
            str = apdid;
        }
        return str;
    }

    public static synchronized void setApdid(String apdid2) {
        apdid = apdid2;
    }

    public static synchronized String getApdidToken() {
        String str;
        synchronized (ApdidStore.class) {
            str = apdidToken;
        }
        return str;
    }

    public static synchronized void setApdidToken(String apdidToken2) {
        apdidToken = apdidToken2;
    }

    public static synchronized String getClientKey() {
        String str;
        synchronized (ApdidStore.class) {
            str = clientKey;
        }
        return str;
    }

    public static synchronized void setUmidToken(String umidToken2) {
        umidToken = umidToken2;
    }

    public static synchronized String getRsaKey() {
        String str;
        synchronized (ApdidStore.class) {
            str = rsaKey;
        }
        return str;
    }

    public static synchronized void setClientKey(String clientKey2) {
        clientKey = clientKey2;
    }

    public static synchronized String getUmidToken() {
        String str;
        synchronized (ApdidStore.class) {
            str = umidToken;
        }
        return str;
    }

    public static synchronized void setRsaKey(String rsaKey2) {
        rsaKey = rsaKey2;
    }

    /**
     * Only three fields come from a bundle; clientKey and rsaKey keep their current values.
     */
    public static synchronized void restoreFrom(ApdidBundle bundle) {
        synchronized (ApdidStore.class) {
            if (bundle != null) {
                apdid = bundle.getApdid();
                apdidToken = bundle.getApdidToken();
                umidToken = bundle.getUmidToken();
            }
        }
    }

    public static synchronized ApdidSnapshot snapshot() {
        ApdidSnapshot apdidSnapshot;
        synchronized (ApdidStore.class) {
            // Reading all five fields under one lock keeps them consistent with each other.
            apdidSnapshot = new ApdidSnapshot(apdid, apdidToken, umidToken, clientKey, rsaKey);
        }
        return apdidSnapshot;
    }

    public static synchronized void clear() {
        // Empties the per-app cache as well as the five shared values.
        tokenCache.clear();
        apdid = "";
        apdidToken = "";
        clientKey = "";
        rsaKey = "";
        umidToken = "";
    }
}
