package unnamed;

import android.widget.PopupWindow;

/**
 * Closes a popup when run, if it is still showing; LocationUtil.showLocationPopup posts it three
 * seconds after showing the address popup.
 */
public class PopupDismissTask implements Runnable {
    private final PopupWindow popupWindow;

    public PopupDismissTask(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
