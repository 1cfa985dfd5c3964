/*
 * Callback that PopupManager.notifyListeners calls on every registered listener, always passing 0.
 */
package unnamed;

public interface BubbleListener {
    void onBubbleChanged(int i);
}
