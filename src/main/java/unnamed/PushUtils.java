/*
 * Static helpers for push handling: reading the signed-in user, tagging a push URL with tracking
 * data, unregistering a receiver without throwing, handing out increasing request ids, and
 * decoding big-endian numbers and a 16-bit token hash. Each method stands alone and no state is
 * shared between them except the request counter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static User getCurrentUser(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 8476, new Class[]{Context.class}, User.class)) {
            return (User) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 8476, new Class[]{Context.class}, User.class);
        }
        // The context argument is not used; the user comes from the UserController singleton.
        return UserController.getInstance().getUser();
    }

    public static String buildPushUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 8477, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 8477, new Class[]{String.class}, String.class);
        }
        TrackEvent trackEvent = new TrackEvent();
        // The event carries the request time from AppInitializer plus fixed source page, source
        // block and target page names; appendTraceTag applies it to the parsed URL and toString
        // returns the result.
        trackEvent.setReqTime(String.valueOf(AppInitializer.getTimestamp()));
        trackEvent.setAction(EventAction.PUSH.getAction());
        trackEvent.setSrcPage("p_outer");
        trackEvent.setSrcBlock("b_push");
        trackEvent.setTgtPage("p_activity");
        return trackEvent.appendTraceTag(Uri.parse(url)).toString();
    }

    public static boolean unregisterReceiverSafely(Context context, BroadcastReceiver broadcastReceiver) {
        if (PatchProxy.isSupport(new Object[]{context, broadcastReceiver}, null, changeQuickRedirect, true, 8478, new Class[]{Context.class, BroadcastReceiver.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, broadcastReceiver}, null, changeQuickRedirect, true, 8478, new Class[]{Context.class, BroadcastReceiver.class}, Boolean.TYPE)).booleanValue();
        } else if (context == null || broadcastReceiver == null) {
            return false;
        } else {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // catching Throwable turns that and any other failure into a false result.
            try {
                context.unregisterReceiver(broadcastReceiver);
                return true;
            } catch (Throwable unused) {
                return false;
            }
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger requestIds = new java.util.concurrent.atomic.AtomicInteger();

    /** The id of the next request sent on the push channel. */
    public static int nextRequestId() {
        // The first call returns 1; past Integer.MAX_VALUE the counter wraps to negative values.
        return requestIds.incrementAndGet();
    }

    /** Two bytes, high byte first. */
    public static char bytesToChar(byte[] bytes) {
        // Masking with 0xFF stops sign extension: {0x01, 0xFF} gives 0x01FF, which is 511, not a
        // negative value; arrays shorter than two bytes throw.
        return (char) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /** Eight bytes, high byte first. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Each pass shifts in the next byte, so {0,0,0,0,0,0,1,0} gives 256; fewer than eight
            // bytes throws.
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** The two-byte hash of the push token that every push frame carries; 0 for no token. */
    public static char tokenHash(String token) {
        // The cast keeps only the low 16 bits of hashCode, so a hash of 0x12345 becomes 0x2345.
        return token == null ? 0 : (char) token.hashCode();
    }
}
