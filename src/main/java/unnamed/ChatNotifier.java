package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.example.libs2.R;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.ui.im.activity.ImChatActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;
import com.sankuai.meituan.takeoutnew.ui.page.boot.WelcomeActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Builds chat deep links, posts system notifications and keeps at most one tip dialog on screen.
 */
public class ChatNotifier {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Held weakly so the last dialog, and whatever it references, can still be collected. Cleared
     * on dismiss.
     */
    private static WeakReference<TipDialog> currentDialog;

    /**
     * Numbers are appended as plain decimals. For example, orderId 12 and rider 34 give
     * "...immessage?orderId=12&riderId=34&from_backend_push=1".
     */
    public static String buildChatUrl(long orderId, long shippingRiderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), new Long(shippingRiderId)}, null, changeRedirect, true, 10787, new Class[]{Long.TYPE, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(orderId), new Long(shippingRiderId)}, null, changeRedirect, true, 10787, new Class[]{Long.TYPE, Long.TYPE}, String.class);
        }
        return "meituanwaimai://waimai.meituan.com/immessage?" + "orderId=" + orderId + "&riderId=" + shippingRiderId + "&from_backend_push=1";
    }

    public static String buildB2cChatUrl(long poiId, long orderId, long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), new Long(orderId), new Long(userId)}, null, changeRedirect, true, 10788, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(poiId), new Long(orderId), new Long(userId)}, null, changeRedirect, true, 10788, new Class[]{Long.TYPE, Long.TYPE, Long.TYPE}, String.class);
        }
        // The query order (orderId, poiId, userId) differs from the parameter order.
        return "meituanwaimai://waimai.meituan.com/b2cimmessage?" + "orderId=" + orderId + "&poiId=" + poiId + "&userId=" + userId + "&from_backend_push=1";
    }

    public static void dismissCurrentDialog() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10783, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10783, new Class[0], Void.TYPE);
        } else if (currentDialog != null) {
            TipDialog previous = currentDialog.get();
            if (previous != null) {
                previous.dismiss();
            }
            currentDialog = null;
        }
    }

    public static void showNotification(Context context, @NonNull String title, @NonNull String content) {
        if (PatchProxy.isSupport(new Object[]{context, title, content}, null, changeRedirect, true, 10786, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content}, null, changeRedirect, true, 10786, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // The title is used only to build the tap intent. The visible heading is the app name and
        // the content is the text. Every call uses request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, SchemeDispatchActivity.buildIntent(context, android.net.Uri.parse(title), 6), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context).setSmallIcon(com.sankuai.meituan.takeoutnew.R.drawable.wm_ic_launcher).setTicker(content).setWhen(System.currentTimeMillis()).setContentTitle(context.getString(R.string.app_name)).setContentText(content).setContentIntent(contentIntent).getNotification();
        notification.flags = 25;
        notification.defaults = 1 | notification.defaults;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(), notification);
    }

    public static void showChatTipDialog(final Map<String, Object> lab, Activity activity, @DrawableRes int iconId, String module, String content, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{lab, activity, new Integer(iconId), module, content, intent}, null, changeRedirect, true, 10785, new Class[]{Map.class, Activity.class, Integer.TYPE, String.class, String.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lab, activity, new Integer(iconId), module, content, intent}, null, changeRedirect, true, 10785, new Class[]{Map.class, Activity.class, Integer.TYPE, String.class, String.class, Intent.class}, Void.TYPE);
        } else if (!(activity instanceof ImChatActivity) && !(activity instanceof WelcomeActivity)) {
            // Dismisses any earlier dialog first, so only one is ever tracked.
            dismissCurrentDialog();
            TipDialog dialog = new TipDialog.Builder(activity).setIcon(iconId).setModule(module).setContent(content).setDuration(3000).show();
            EventInfo eventInfo = new EventInfo();
            eventInfo.nm = EventName.MGE;
            eventInfo.val_bid = "b_w7mRZ";
            eventInfo.event_type = "view";
            // The lab map is attached only when non-null. The same map also goes to the click
            // handler.
            if (lab != null) {
                eventInfo.val_lab = lab;
            }
            Statistics.getChannel().writeEvent(eventInfo);
            dialog.setOnClickListener(new ChatNotifier$1(lab, activity, intent));
            currentDialog = new WeakReference(dialog);
        }
    }

    /**
     * False when there is no current activity or it is finishing.
     */
    public static boolean isActivityAlive() {
        boolean alive = true;
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10784, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10784, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (AppApplication.currentActivity == null || AppApplication.currentActivity.isFinishing()) {
            alive = false;
        }
        return alive;
    }
}
