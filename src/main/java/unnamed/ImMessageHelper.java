package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.xm.im.message.bean.AudioMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers around the IM client. Each public method first offers the call to PatchProxy
 * under its own index and Class signature, and runs its body only when no redirect claims it. Keep
 * the index and the Class array in step with the parameter list when changing a signature.
 */
public class ImMessageHelper {
    public static ChangeQuickRedirect changeRedirect;
    private static final long SYNC_INTERVAL_MS = 60 * 1000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable SYNC_TASK = new SyncTask();
    private static boolean running;
    private static RiderMessageResponder riderResponder;

    /**
     * Maps the caller's channel type before it goes to ChatQueryApi: 1 stays 1, 2 becomes 3, and
     * any other value falls back to 1. An unknown type therefore queries the same channel as type
     * 1.
     */
    private static int mapChannelType(int chatChannelType) {
        switch (chatChannelType) {
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    public static int getMessageType(@NonNull IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, 10858, new Class[]{IMMessage.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, 10858, new Class[]{IMMessage.class}, Integer.TYPE)).intValue();
        }
        // Returns 2 when isSelfMessage accepts the message, otherwise 1.
        return isSelfMessage(message) ? 2 : 1;
    }

    /**
     * Accepts any object. Null and unrecognized types fall through to the generic label instead of
     * throwing. Text and event messages return their own text, which may itself be null. Audio,
     * image and general messages get fixed bracketed labels.
     */
    public static String getMessageSummary(Object message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, 10860, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, 10860, new Class[]{Object.class}, String.class);
        } else if (message instanceof TextMessage) {
            return ((TextMessage) message).getText();
        } else {
            if (message instanceof EventMessage) {
                return ((EventMessage) message).getText();
            }
            if (message instanceof AudioMessage) {
                return "[语音]";
            }
            if (message instanceof ImageMessage) {
                return "[图片]";
            }
            if (message instanceof GeneralMessage) {
                return "[自定义消息]";
            }
            return "[未知消息]";
        }
    }

    /**
     * Does nothing unless isLoggedIn() is true. The unread refresh runs with notify set, so
     * receivers get a broadcast after the clear.
     */
    public static void clearSession() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10846, new Class[0], Void.TYPE);
        } else if (isLoggedIn()) {
            ImClient.a().b();
            refreshUnreadCount(true);
            UserController.getInstance().setTimestamp(0L);
        }
    }

    /**
     * When not logged in, a non-null callback gets null synchronously and no query is sent.
     */
    public static void requestSessions(int chatChannelType, SessionsCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10850, new Class[]{Integer.TYPE, SessionsCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10850, new Class[]{Integer.TYPE, SessionsCallback.class}, Void.TYPE);
        } else if (!isLoggedIn()) {
            if (callback != null) {
                callback.onResult(0, "", null);
            }
        } else {
            ChatQueryApi.a().a(mapChannelType(chatChannelType), new ImMessageHelper$4(callback));

        }

    }

    /**
     * Only channel type 1 sends a query, passed as a literal rather than through mapChannelType.
     * While logged in, any other type returns without calling the callback, so callers must not
     * wait on it. When logged out, the failure reply (false plus a fixed message) is delivered
     * synchronously.
     */
    public static void requestWithAlert(int chatChannelType, AlertCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10855, new Class[]{Integer.TYPE, AlertCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10855, new Class[]{Integer.TYPE, AlertCallback.class}, Void.TYPE);
        } else if (!isLoggedIn()) {
            if (callback != null) {
                callback.onAlert(false, "系统异常，稍后再试");
            }
        } else {
            switch (chatChannelType) {
                case 1:
                    ChatQueryApi.a().a(1, true, new ImMessageHelper$8(callback));
                    return;
                default:
                    return;
            }
        }
    }

    public static void loadHistory(int chatChannelType, HistoryCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10851, new Class[]{Integer.TYPE, HistoryCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(chatChannelType), callback}, null, changeRedirect, true, 10851, new Class[]{Integer.TYPE, HistoryCallback.class}, Void.TYPE);
            return;
        }
        if (isLoggedIn()) {
            // The wrapper receives the caller's unmapped chatChannelType, while the query gets the
            // mapped value.
            ChatQueryApi.a().a(mapChannelType(chatChannelType), new ImMessageHelper$5(callback, chatChannelType));
            return;
        }
        if (callback != null) {
            callback.onHistory(null);
        }
    }

    /**
     * When logged out, the callback gets 0 at once. The indices are shorts, so callers must keep
     * them within short range.
     */
    public static void syncSession(long sessionId, short beginIndex, short endIndex, SyncCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(sessionId), new Short(beginIndex), new Short(endIndex), callback}, null, changeRedirect, true, 10848, new Class[]{Long.TYPE, Short.TYPE, Short.TYPE, SyncCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(sessionId), new Short(beginIndex), new Short(endIndex), callback}, null, changeRedirect, true, 10848, new Class[]{Long.TYPE, Short.TYPE, Short.TYPE, SyncCallback.class}, Void.TYPE);
        } else if (!isLoggedIn()) {
            if (callback != null) {
                callback.onSynced(0);
            }
        } else {
            ImClient.a().a(sessionId, 0L, beginIndex, endIndex, new ImMessageHelper$2(callback));
        }
    }

    /**
     * Same logged-out behaviour as syncSession: a non-null callback receives 0 immediately.
     */
    public static void syncAll(SyncCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeRedirect, true, 10849, new Class[]{SyncCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeRedirect, true, 10849, new Class[]{SyncCallback.class}, Void.TYPE);
        } else if (!isLoggedIn()) {
            if (callback != null) {
                callback.onSynced(0);
            }
        } else {
            ImClient.a().c(new ImMessageHelper$3(callback));
        }
    }

    /**
     * Unlike syncSession, neither callback hears anything when logged out. Both callbacks share
     * one wrapper for the single request.
     */
    public static void syncSessionPair(long sessionId, short beginIndex, short endIndex, PairCallback first, PairCallback second) {
        if (PatchProxy.isSupport(new Object[]{new Long(sessionId), new Short(beginIndex), new Short(endIndex), first, second}, null, changeRedirect, true, 10854, new Class[]{Long.TYPE, Short.TYPE, Short.TYPE, PairCallback.class, PairCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(sessionId), new Short(beginIndex), new Short(endIndex), first, second}, null, changeRedirect, true, 10854, new Class[]{Long.TYPE, Short.TYPE, Short.TYPE, PairCallback.class, PairCallback.class}, Void.TYPE);
        } else if (isLoggedIn()) {
            ImClient.a().a(sessionId, 0L, beginIndex, endIndex, new ImMessageHelper$7(first, second));
        }
    }

    /**
     * The patch arguments are boxed twice, once for isSupport and once for accessDispatch.
     * Booleans travel as Byte 1 or 0 while the Class array declares Boolean.TYPE.
     */
    public static void openChat(Activity activity, int channelType, long sessionId, long userId, long scenceId, int scence, String scenceAction, boolean isExecuteActRight) {
        Object[] objArr = new Object[8];
        objArr[0] = activity;
        objArr[1] = new Integer(channelType);
        objArr[2] = new Long(sessionId);
        objArr[3] = new Long(userId);
        objArr[4] = new Long(scenceId);
        objArr[5] = new Integer(scence);
        objArr[6] = scenceAction;
        objArr[7] = new Byte(isExecuteActRight ? (byte) 1 : (byte) 0);
        if (PatchProxy.isSupport(objArr, null, changeRedirect, true, 10857, new Class[]{Activity.class, Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            Object[] objArr2 = new Object[8];
            objArr2[0] = activity;
            objArr2[1] = new Integer(channelType);
            objArr2[2] = new Long(sessionId);
            objArr2[3] = new Long(userId);
            objArr2[4] = new Long(scenceId);
            objArr2[5] = new Integer(scence);
            objArr2[6] = scenceAction;
            objArr2[7] = new Byte(isExecuteActRight ? (byte) 1 : (byte) 0);
            PatchProxy.accessDispatch(objArr2, null, changeRedirect, true, 10857, new Class[]{Activity.class, Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        new ChatOpenTask(activity, channelType, sessionId, userId, scenceId, scence, scenceAction, isExecuteActRight).a();
    }

    /**
     * The booleans are passed through PatchProxy as bytes in the same way as in the other
     * overload.
     */
    public static void openChat(Activity activity, long targetId, String title, int channelType, long peerId, boolean fromPush, boolean isExecuteActRight) {
        Object[] objArr = new Object[7];
        objArr[0] = activity;
        objArr[1] = new Long(targetId);
        objArr[2] = title;
        objArr[3] = new Integer(channelType);
        objArr[4] = new Long(peerId);
        objArr[5] = new Byte(fromPush ? (byte) 1 : (byte) 0);
        objArr[6] = new Byte(isExecuteActRight ? (byte) 1 : (byte) 0);
        if (PatchProxy.isSupport(objArr, null, changeRedirect, true, 10856, new Class[]{Activity.class, Long.TYPE, String.class, Integer.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            Object[] objArr2 = new Object[7];
            objArr2[0] = activity;
            objArr2[1] = new Long(targetId);
            objArr2[2] = title;
            objArr2[3] = new Integer(channelType);
            objArr2[4] = new Long(peerId);
            objArr2[5] = new Byte(fromPush ? (byte) 1 : (byte) 0);
            objArr2[6] = new Byte(isExecuteActRight ? (byte) 1 : (byte) 0);
            PatchProxy.accessDispatch(objArr2, null, changeRedirect, true, 10856, new Class[]{Activity.class, Long.TYPE, String.class, Integer.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        new ChatStartTask(activity, targetId, title, channelType, peerId, fromPush, isExecuteActRight).a();
    }

    public static void initIm(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeRedirect, true, 10844, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeRedirect, true, 10844, new Class[]{Application.class}, Void.TYPE);
            return;
        }
        // The version code is sent as its decimal string; for example, 512 becomes "512".
        String strVsersion = String.valueOf(AppInfo.sAppVersionCode);
        // Peer and public chat both get ChannelConfig(1000). This map is handed over before the
        // application-level call below.
        Map<ChannelType, ChannelConfig> configMap = new HashMap();
        configMap.put(ChannelType.PEER_CHAT, new ChannelConfig(1000));
        configMap.put(ChannelType.PUB_CHAT, new ChannelConfig(1000));
        ImClient.a().a(configMap);
        ImClient.a().a(application, (short) 3, strVsersion, Environment.ENV_RELEASE);
    }

    /**
     * Runs only while isLoggedIn() is false, so calling it again after login does not register the
     * listeners a second time.
     */
    public static void initImSdk(PacketListener packetListener) {
        if (PatchProxy.isSupport(new Object[]{packetListener}, null, changeRedirect, true, 10845, new Class[]{PacketListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{packetListener}, null, changeRedirect, true, 10845, new Class[]{PacketListener.class}, Void.TYPE);
        } else if (!isLoggedIn()) {
            String userId = String.valueOf(UserController.getInstance().getUserId());
            String token = UserController.getInstance().getToken();
            String imDb = AppCleaner.getImDatabasePath(AppApplication.instance);
            // An empty or null database value is skipped rather than passed on.
            if (!TextUtils.isEmpty(imDb)) {
                ImClient.a().b(imDb);
            }
            ImClient.a().a(UserController.getInstance().getTimestamp());
            ImClient.a().a(packetListener);
            ImClient.a().a(new ImMessageListener());
            ImClient.a().a(new ImMessageHelper$1());
            // The user id and token are handed over last, after every listener above is attached.
            ImClient.a().a(userId, token);
        }
    }

    /**
     * Ignored unless logged in. The flag is captured by the listener, not acted on here.
     */
    public static void connectIm(boolean logineduccess) {
        if (PatchProxy.isSupport(new Object[]{new Byte(logineduccess ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 10853, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(logineduccess ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 10853, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isLoggedIn()) {
            ImClient.a().a(new ImMessageHelper$6(logineduccess));
        }
    }

    /**
     * Both NetworkStateManager calls run before the count is read for the broadcast, so the extra
     * carries the value after them.
     */
    static void refreshUnreadCount(boolean notify) {
        if (PatchProxy.isSupport(new Object[]{new Byte(notify ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 10852, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(notify ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 10852, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        NetworkStateManager.getInstance().update(null);
        NetworkStateManager.getInstance().notifyListeners();
        if (notify) {
            Intent intent = new Intent();
            // The action and extra key are matched by string, so receivers must use these exact
            // values.
            intent.setAction("com.sankuai.meituan.newunreadcount");
            intent.putExtra("newunreadcount", NetworkStateManager.getInstance().getUnreadCount());
            AppApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Every guard in this class depends on this result.
     */
    public static boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 10847, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 10847, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return ImClient.a().c();
    }

    private static boolean isSelfMessage(@NonNull IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeRedirect, true, 10859, new Class[]{IMMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, null, changeRedirect, true, 10859, new Class[]{IMMessage.class}, Boolean.TYPE)).booleanValue();
        }
        return message != null && message.getPeerAppId() == 0;
    }

    /**
     * Connects IM for the user who just logged in and starts the background sync.
     */
    public static void handleLoginEvent(LoginEvent loginEvent) {
        if (running) {
            return;
        }
        initImSdk(null);
        connectIm(true);
        running = true;
        HANDLER.postDelayed(SYNC_TASK, SYNC_INTERVAL_MS);
        riderResponder = new RiderMessageResponder();
        AppApplication.instance.registerReceiver(riderResponder, RiderMessageResponder.filter());
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Stops the background sync and the answers to the pages' rider-message requests; IM stays
     * connected until clearSession.
     */
    public static void stop() {
        HANDLER.removeCallbacks(SYNC_TASK);
        PushUtils.unregisterReceiverSafely(AppApplication.instance, riderResponder);
        riderResponder = null;
        running = false;
    }

    /**
     * While running: syncs all sessions and refreshes the unread count every minute.
     */
    private static final class SyncTask implements Runnable {
        @Override
        public void run() {
            syncAll(null);
            refreshUnreadCount(true);
            HANDLER.postDelayed(this, SYNC_INTERVAL_MS);
        }
    }
}
