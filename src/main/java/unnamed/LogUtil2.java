/*
 * Wraps android.util.Log's info, debug and error calls behind a global switch. A message is
 * written only when enabled is true, and a null message is logged as the text "null". Each method
 * first asks PatchProxy whether a patch is registered for it. If one is, the call goes through
 * accessDispatch and nothing is logged here.
 */
package unnamed;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogUtil2 {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts false, so no method logs anything until some caller sets this to true.
     */
    public static boolean enabled = false;

    /**
     * Gives the Log calls the literal "null" in place of a null message.
     */
    private static String nonNullString(String message) {
        return message == null ? "null" : message;
    }

    /**
     * Logs at info level when enabled is true, unless PatchProxy.isSupport sends the call to a
     * patch.
     */
    public static void info(String TAG, String message) {
        if (PatchProxy.isSupport(new Object[]{TAG, message}, null, patchRedirect, true, 28497, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{TAG, message}, null, patchRedirect, true, 28497, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (enabled) {
            Log.i(TAG, nonNullString(message));
        }
    }

    /**
     * Same flow as info, at debug level through Log.d.
     */
    public static void debug(String TAG, String message) {
        if (PatchProxy.isSupport(new Object[]{TAG, message}, null, patchRedirect, true, 28500, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{TAG, message}, null, patchRedirect, true, 28500, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (enabled) {
            Log.d(TAG, nonNullString(message));
        }
    }

    /**
     * Same flow as info, at error level through Log.e; sendCachedBuffer and resolveRedirect send
     * their stack traces here.
     */
    public static void error(String TAG, String message) {
        if (PatchProxy.isSupport(new Object[]{TAG, message}, null, patchRedirect, true, 28506, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{TAG, message}, null, patchRedirect, true, 28506, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (enabled) {
            Log.e(TAG, nonNullString(message));
        }
    }

}
