/*
 * Keeps string values in one private SharedPreferences file named by storeName, with a setter and
 * a getter keyed by string. Both treat a null context as no store: the setter does nothing and the
 * getter returns the empty string. Either call can first be taken over by a Robust patch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Simple storage based on SharedPreferences, which might be accessed by jsbridge.
 */
public final class JsBridgeStorage {
    private static String storeName = "jsbridge_storage";

    public static void putStoredValue(Context context, String key, String value) {
        if (PatchProxy.isSupport(new Object[]{context, key, value}, null, changeQuickRedirect, true, 19704, new Class[]{Context.class, String.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context, key, value}, null, changeQuickRedirect, true, 19704, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        Editor edit = preferences.edit();
        edit.putString(key, value);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a getStoredValue right after sees the new value.
        edit.apply();
    }

    public static String getStoredValue(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 19705, new Class[]{Context.class, String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 19705, new Class[]{Context.class, String.class}, String.class);
        }
        if (context != null) {
            // A key never stored also reads as the empty string, so callers cannot tell it from a
            // stored empty value.
            return context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, "");
        }
        return "";
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

}
