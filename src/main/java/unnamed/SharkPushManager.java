package unnamed;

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

    public static SharkPushManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return TakeoutPrefs.getBoolean2(AppApplication.instance, "shark_switch", false);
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
