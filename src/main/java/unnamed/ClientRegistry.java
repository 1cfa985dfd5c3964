/*
 * Holds the app's named NetworkClient instances as static lazy holders that startup code installs
 * through the setters and the getters then resolve, building each client only on its first
 * request. A getter called before its holder is set dereferences null and throws
 * NullPointerException. clientByKey maps a string to a holder, with null meaning the primary
 * client; HttpClientProvider reads the primary, default and secondary clients through these
 * getters.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClientRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * All five holders start null and can be swapped at any time; a newly installed holder creates
     * its value on its own first get.
     */
    private static LazyHolder<NetworkClient> defaultHolder;
    private static LazyHolder<NetworkClient> okdefaultHolder;
    private static LazyHolder<NetworkClient> primaryHolder;
    private static LazyHolder<NetworkClient> secondaryHolder;
    private static LazyHolder<NetworkClient> statisticsHolder;

    static NetworkClient defaultClient() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25603, new Class[0], NetworkClient.class)) {
            return (NetworkClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25603, new Class[0], NetworkClient.class);
        }
        return defaultHolder.get();
    }

    static NetworkClient secondaryClient() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25604, new Class[0], NetworkClient.class)) {
            return (NetworkClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25604, new Class[0], NetworkClient.class);
        }
        return secondaryHolder.get();
    }

    public static NetworkClient primaryClient() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 25605, new Class[0], NetworkClient.class)) {
            return (NetworkClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 25605, new Class[0], NetworkClient.class);
        }
        return primaryHolder.get();
    }

    /**
     * Only null, "okdefault" and "statistics" are accepted; for example clientByKey(null) returns
     * the same instance as primaryClient(), and clientByKey("OkDefault") throws because equals is
     * case-sensitive.
     */
    public static NetworkClient clientByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, patchRedirect, true, 25606, new Class[]{String.class}, NetworkClient.class)) {
            return (NetworkClient) PatchProxy.accessDispatch(new Object[]{key}, null, patchRedirect, true, 25606, new Class[]{String.class}, NetworkClient.class);
        } else if (key == null) {
            return primaryClient();
        } else {
            if (key.equals("okdefault")) {
                return okdefaultHolder.get();
            }
            if (key.equals("statistics")) {
                return statisticsHolder.get();
            }
            throw new IllegalArgumentException("key:" + key + "not supported");
        }
    }

    /**
     * Setters do no null check; passing null makes the matching getter throw NullPointerException.
     */
    public static void setDefaultHolder(LazyHolder<NetworkClient> lazyHolder) {
        defaultHolder = lazyHolder;
    }

    public static void setSecondaryHolder(LazyHolder<NetworkClient> lazyHolder) {
        secondaryHolder = lazyHolder;
    }

    public static void setPrimaryHolder(LazyHolder<NetworkClient> lazyHolder) {
        primaryHolder = lazyHolder;
    }

    public static void setOkdefaultHolder(LazyHolder<NetworkClient> lazyHolder) {
        okdefaultHolder = lazyHolder;
    }

    public static void setStatisticsHolder(LazyHolder<NetworkClient> lazyHolder) {
        statisticsHolder = lazyHolder;
    }
}
