/*
 * Shows one queued bubble tip as a popup over an anchor view and hides it again after ten seconds.
 * refresh, onResume, onPageSelected and onTabChanged all call showBubbleIfReady. That method asks
 * the activity whether bubbles are allowed, polls the next PopupBubble from PopupManager, reports
 * its type and hands it to showBubble. The controller is itself the Runnable posted to the
 * handler: run dismisses the popup, and cancel removes that pending post and dismisses too. The
 * callback gets onShowing before a popup is filled and shown, and onDismissed from the popup's
 * dismiss listener.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.PopupBubble;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

public class BubbleTipController implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final MainActivity activity;
    /**
     * Carries the auto-dismiss timer; this controller is the Runnable posted to it.
     */
    private final Handler handler;
    private final View anchorView;
    private final String tag;
    /**
     * Created on the first show that passes every check and reused after that; while null,
     * isPopupShowing returns false and dismissPopup does nothing.
     */
    @Nullable
    private BubblePopupWindow popup = null;
    /**
     * May be null; each use checks it first.
     */
    private BubbleTipCallback callback;

    public interface BubbleTipCallback {
        /**
         * 弹出气泡时回调
         */
        void onShowing();

        /**
         * 气泡消失时回调
         */
        void onDismissed();
    }

    public BubbleTipController(MainActivity activity, Handler handler, View anchorView, String tag,
            BubbleTipCallback callback) {
        this.activity = activity;
        this.handler = handler;
        this.anchorView = anchorView;
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Shows nothing and posts no timer unless every check passes: an icon source (a non-empty url
     * or a placeholder above 0), non-empty text, a tab from 1 to 3, no popup already showing, and
     * an activity that is not finishing. For example, url "" with placeholder 0 is rejected even
     * when the text is valid.
     */
    private void showBubble(String url, int placeholder, String text, int tab,
            PopupWindow.OnDismissListener dismissListener) {
        if (!PatchProxy.isSupport(new Object[]{url, new Integer(placeholder), text, new Integer(tab), dismissListener}, this, patchRedirect, false, 14467, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, PopupWindow.OnDismissListener.class}, Void.TYPE)) {
            if ((!TextUtils.isEmpty(url) || placeholder > 0)
                    && !TextUtils.isEmpty(text)
                    && tab >= 1
                    && tab <= 3
                    && !isPopupShowing()
                    && !activity.isFinishing()) {
                if (popup == null) {
                    popup = new BubblePopupWindow(activity);
                }
                // onShowing runs before the text, icon and listener are set, so the callback sees
                // the show before the popup appears.
                if (callback != null) {
                    callback.onShowing();
                }
                popup.setText(text);
                popup.setIcon(url, placeholder);
                popup.setOnDismissListener(dismissListener);
                // update runs after text, icon and dismiss listener are set and before the popup
                // is positioned by showAt.
                popup.update();

                // A 10 dp margin converted to pixels; only the left and right placements use it.
                int anchorMargin = ScreenUtils.dp2px(activity, 10.0F);
                // Tab 2 is centred with no offsets. Tab 3 is right-aligned and tab 1 falls to the
                // left-aligned default, since tab is already limited to 1 to 3. Both side
                // placements use the margin and a sixth of the screen width, e.g. 1080 / 6 = 180
                // px.
                switch (tab) {
                    case 2:
                        popup.showAt(anchorView, BubblePopupWindow.PopupGravity.CENTER, 0,
                                0);
                        break;
                    case 3:
                        popup.showAt(anchorView, BubblePopupWindow.PopupGravity.RIGHT, anchorMargin,
                                AppInfo.sScreenWidth / 6);
                        break;
                    default:
                        popup.showAt(anchorView, BubblePopupWindow.PopupGravity.LEFT, anchorMargin,
                                AppInfo.sScreenWidth / 6);
                        break;
                }
                // Removing first restarts the ten-second countdown instead of queueing a second
                // dismissal; 10000 ms later run closes the popup.
                handler.removeCallbacks(this);
                handler.postDelayed(this, 10000L);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(placeholder), text, new Integer(tab), dismissListener}, this, patchRedirect, false, 14467, new Class[]{String.class, Integer.TYPE, String.class, Integer.TYPE, PopupWindow.OnDismissListener.class}, Void.TYPE);
        }
    }

    /**
     * 上报气泡
     */
    private void reportBubble(int subId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(subId)}, this, patchRedirect, false, 14466, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(subId)}, this, patchRedirect, false, 14466, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Queued with RequestQueueManager under this controller's tag; the two extra arguments are
        // passed as null.
        RequestQueueManager.addRequest(new BubbleReportRequest(subId, null, null), tag);
    }

    /**
     * 有气泡数据时进行展示
     */
    private void showBubbleIfReady() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14465, new Class[0], Void.TYPE)) {
            try {
                // Nothing is polled or reported while the activity refuses bubbles, so a queued
                // bubble waits for a later attempt.
                if (!activity.canShowBubble()) {
                    return;
                }
                PopupBubble popupBubble = PopupManager.getInstance().pollBubble();
                if (popupBubble == null) {
                    return;
                }
                // The report is sent before showBubble applies its own checks, so a bubble that
                // showBubble then rejects, for example one with empty text or tab 4, is still
                // reported.
                reportBubble(popupBubble.type);
                showBubble(popupBubble.icon, popupBubble.getDefaultIcon(), popupBubble.text, popupBubble.tab,
                        new PopupWindow.OnDismissListener() {

                            // Notifies the callback when the popup dismisses, pairing with the
                            // onShowing call made in showBubble.
                            @Override
                            public void onDismiss() {
                                if (callback != null) {
                                    callback.onDismissed();
                                }
                            }
                        });
            } catch (Throwable e) {
                AppLogger.logWarning(getClass().getSimpleName(), e.getMessage());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14465, new Class[0], Void.TYPE);
        }
    }

    /**
     * 气泡窗口是否显示
     */
    private boolean isPopupShowing() {
        // False when the popup has never been created as well as when it exists but is hidden.
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14468, new Class[0], Boolean.TYPE)) ? popup != null && popup.isShowing() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14468, new Class[0], Boolean.TYPE)).booleanValue();
    }

    /**
     * 关闭气泡窗口
     */
    private void dismissPopup() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14469, new Class[0], Void.TYPE)) {
            try {
                // Only a popup that is currently showing is dismissed; an exception from dismiss
                // is logged instead of thrown.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
                AppLogger.logWarning(getClass().getSimpleName(), e.getMessage());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14469, new Class[0], Void.TYPE);
        }
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14460, new Class[0], Void.TYPE);
            return;
        }
        showBubbleIfReady();
    }

    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 14462, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 14462, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showBubbleIfReady();
    }

    /**
     * 取消弹窗
     */
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14461, new Class[0], Void.TYPE);
            return;
        }
        // The timer is removed before dismissing, so a pending run cannot fire after cancel.
        handler.removeCallbacks(this);
        dismissPopup();
    }

    public void onTabChanged(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 14463, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 14463, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showBubbleIfReady();
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14464, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14464, new Class[0], Void.TYPE);
            return;
        }
        // Each entry point repeats the same gated attempt; while a bubble is already showing,
        // showBubble does nothing, so repeated calls do not stack popups.
        showBubbleIfReady();
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 14470, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 14470, new Class[0], Void.TYPE);
            return;
        }
        // Reached ten seconds after a successful show, unless cancel or a newer show removed the
        // post first.
        dismissPopup();
    }
}
