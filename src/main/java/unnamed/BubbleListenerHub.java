/*
 * Keeps one shared registry of BubbleStateListener objects and passes each (key, visible)
 * notification to all of them, in the order they were added. getInstance creates the hub on first
 * use. The listener list is created only by the first addListener, so notifyStateChanged and
 * removeListener do nothing before then. Every method except the constructor first asks PatchProxy
 * whether a replacement is registered under its numeric id, and if so runs that instead of its own
 * body.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BubbleListenerHub {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until the first addListener call; it keeps insertion order and may hold the same
     * listener more than once.
     */
    private List<BubbleStateListener> listeners;
    private static BubbleListenerHub instance;

    private BubbleListenerHub() {
    }

    public static BubbleListenerHub getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 14472, new Class[0], BubbleListenerHub.class)) {
            return (BubbleListenerHub) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 14472, new Class[0], BubbleListenerHub.class);
        }
        // Built on the first call and returned unchanged on every later one.
        if (instance == null) {
            instance = new BubbleListenerHub();
        }
        return instance;
    }

    public void notifyStateChanged(int key, boolean visible) {
        // The boolean is boxed as a Byte of 1 or 0 for the dispatch arguments, while the declared
        // parameter type passed alongside stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Integer(key), new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14475, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key), new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 14475, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (listeners != null) {
            for (BubbleStateListener listener : listeners) {
                listener.onStateChanged(key, visible);
            }
        }
    }

    public void addListener(BubbleStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 14473, new Class[]{BubbleStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 14473, new Class[]{BubbleStateListener.class}, Void.TYPE);
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // There is no duplicate check, so a listener added twice is notified twice per call.
        listeners.add(listener);
    }

    public void removeListener(BubbleStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, 14474, new Class[]{BubbleStateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, 14474, new Class[]{BubbleStateListener.class}, Void.TYPE);
        } else if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
