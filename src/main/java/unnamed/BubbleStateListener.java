/*
 * Receives the key and show flag that BubbleListenerHub.notifyStateChanged passes on.
 */
package unnamed;

public interface BubbleStateListener {


    void onStateChanged(int state, boolean needShow);

}
