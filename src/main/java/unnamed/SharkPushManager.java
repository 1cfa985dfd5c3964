package unnamed;

import android.os.Message;

import com.dianping.sharkpush.SharkPushService;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Facade of the long-connection push channel for the screens: whether it is on (the server's
 * "shark_switch"), its state, and the listeners told when the channel pauses in the background
 * and resumes in the foreground.
 */
public class SharkPushManager {
    /** Push type of a command that asks the screens to reload. */
    public static final String PUSH_COMMAND = "command";
    public static final int STATUS_FOREGROUND = 1;
    public static final int STATUS_BACKGROUND = 2;

    private static final SharkPushManager INSTANCE = new SharkPushManager();

    private final List<DataCallback> listeners = new CopyOnWriteArrayList<>();
    private volatile int status = STATUS_FOREGROUND;
    private PushRequest request;

    public static SharkPushManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return TakeoutPrefs.getBoolean2(AppApplication.instance, "shark_switch", false);
    }

    /**
     * Starts the push channel when it is on: the push service registers the command push and
     * hands every one that arrives to the listeners on the main thread.
     */
    public synchronized void start() {
        if (request != null || !isEnabled()) {
            return;
        }
        request = new PushRequest(PUSH_COMMAND, new PushRequest.Callback() {
            @Override
            public void onReceive(String command, byte[] data) {
                for (DataCallback listener : listeners) {
                    listener.onDataReceived(command, data);
                }
            }

            @Override
            public void onError(String command, int code, String message) {
                PushLog.log("sharkpush", command + " failed " + code + ": " + message);
            }
        }, true, 0, false);
        SharkPushService.getInstance().addPushCallback(request);
        postMode();
    }

    /** Tells the push service the channel's mode: 10001 in the foreground, 10002 in the background. */
    private void postMode() {
        Message message = new Message();
        message.what = status == STATUS_FOREGROUND ? 10001 : 10002;
        message.arg1 = 13579;
        PushEventBus.getInstance().post(message);
    }

    public int getStatus() {
        return status;
    }

    /**
     * The channel pauses while the app is in the background; listeners hear true when it runs.
     */
    public void setBackground(boolean background) {
        int newStatus = background ? STATUS_BACKGROUND : STATUS_FOREGROUND;
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        postMode();
        for (DataCallback listener : listeners) {
            listener.onStatusChanged(!background);
        }
    }

    public void addListener(DataCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataCallback listener) {
        listeners.remove(listener);
    }
}
