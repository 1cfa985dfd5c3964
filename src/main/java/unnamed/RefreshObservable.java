/*
 * Sends a RefreshEvent to registered RefreshObserver instances through one shared, lazily created
 * object. Observers are held strongly in an ArrayList created on the first addObserver call. They
 * are called synchronously, in registration order, on whatever thread calls notifyObservers.
 * Callers that add an observer must remove it themselves, since nothing here drops entries.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class RefreshObservable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RefreshObservable instance = null;
    /**
     * Null until the first addObserver call; removeObserver and notifyObservers treat null as an
     * empty list.
     */
    private List<RefreshObserver> observers;

    /**
     * The constant passed unchanged to every observer in one notifyObservers call.
     */
    public enum RefreshEvent {
        REFRESH_LIST,
        REFRESH_BUBBLE,
        REFRESH_ALL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static RefreshObservable getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 18936, new Class[0], RefreshObservable.class)) {
            return (RefreshObservable) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 18936, new Class[0], RefreshObservable.class);
        }
        if (instance == null) {
            instance = new RefreshObservable();
        }
        return instance;
    }

    private RefreshObservable() {
    }

    public void addObserver(RefreshObserver refreshObserver) {
        if (PatchProxy.isSupport(new Object[]{refreshObserver}, this, changeQuickRedirect, false, 18937, new Class[]{RefreshObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshObserver}, this, changeQuickRedirect, false, 18937, new Class[]{RefreshObserver.class}, Void.TYPE);
            return;
        }
        if (this.observers == null) {
            this.observers = new ArrayList();
        }
        // Duplicates are not checked, so adding the same observer twice makes it receive each
        // event twice.
        this.observers.add(refreshObserver);
    }

    public void removeObserver(RefreshObserver refreshObserver) {
        if (PatchProxy.isSupport(new Object[]{refreshObserver}, this, changeQuickRedirect, false, 18938, new Class[]{RefreshObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshObserver}, this, changeQuickRedirect, false, 18938, new Class[]{RefreshObserver.class}, Void.TYPE);
        } else if (this.observers != null && this.observers.contains(refreshObserver)) {
            // ArrayList.remove drops only the first occurrence, so an observer added twice stays
            // registered once.
            this.observers.remove(refreshObserver);
        }
    }

    public void notifyObservers(RefreshEvent refreshEvent) {
        if (PatchProxy.isSupport(new Object[]{refreshEvent}, this, changeQuickRedirect, false, 18939, new Class[]{RefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshEvent}, this, changeQuickRedirect, false, 18939, new Class[]{RefreshEvent.class}, Void.TYPE);
        } else if (this.observers != null) {
            for (RefreshObserver refreshObserver : this.observers) {
                refreshObserver.onRefresh(refreshEvent);
            }
        }
    }
}
