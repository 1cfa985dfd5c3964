/*
 * Callback that RefreshObservable.notifyObservers invokes once per registration with each event.
 */
package unnamed;

public interface RefreshObserver {
    void onRefresh(RefreshObservable.RefreshEvent refreshEvent);
}
