/*
 * Reads and writes single values in the private shared-preferences file logreportswitcher.config,
 * reached through the context held by SwitchManager. Each accessor looks the file up again through
 * getPreferences. When no context is available, reads return their default (0, null or the
 * caller's value) and writes are dropped without error. Writes use apply(), so they are queued and
 * persisted asynchronously rather than confirmed before the method returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwitcherPreferences {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A missing key and a missing context both give 0, so the result cannot be told apart from a
     * stored zero.
     */
    public static long getLong(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 21498, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 21498, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getLong(key, 0L);
        }
        return 0;
    }

    /**
     * Not cached: returns null whenever SwitchManager holds no context. The context is read twice,
     * once for the check and once for the lookup.
     */
    private static SharedPreferences getPreferences() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21504, new Class[0], SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21504, new Class[0], SharedPreferences.class);
        }
        Context context = SwitchManager.getInstance().getContext();
        if (context != null) {
            return SwitchManager.getInstance().getContext().getSharedPreferences("logreportswitcher.config", Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Each put opens its own editor, so consecutive puts are separate apply() commits rather than
     * one batch.
     */
    public static void putLong(String key, long value) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 21496, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 21496, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, 21495, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, 21495, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook, while the declared
        // parameter type passed alongside stays boolean.
        if (PatchProxy.isSupport(new Object[]{key, new Byte(value ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 21497, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, new Byte(value ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 21497, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Unlike getLong, the caller's default covers both a missing key and a missing context.
     */
    public static long getLongOrDefault(String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 21499, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key, new Long(defaultValue)}, null, changeQuickRedirect, true, 21499, new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns null both for a missing key and when no preferences file is reachable.
     */
    public static String getString(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 21501, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 21501, new Class[]{String.class}, String.class);
        }
        SharedPreferences preferences = getPreferences();
        String value = null;
        if (preferences != null) {
            value = preferences.getString(key, null);
        }
        return value;
    }

    /**
     * As with putBoolean, the default is boxed as a Byte of 1 or 0 for the patch hook; the
     * caller's default covers a missing key and a missing context.
     */
    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 21500, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 21500, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }
}
