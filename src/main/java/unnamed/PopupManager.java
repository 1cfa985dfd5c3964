/*
 * Keeps one in-memory set of popup and bubble flags plus a queue of PopupBubble items, all filled
 * in one call by applyConfig from a CheckStatusData. shouldShowBubble combines those flags with a
 * preference and the login state to decide whether type 2 may show. pollBubble hands out the
 * queued bubbles one at a time, and notifyListeners calls every registered BubbleListener.
 * popupShown is public and is also set through setPopupShown; canShowPopup needs it set and a
 * logged-in user. Nothing here is saved, so a new process starts with every flag false until
 * applyConfig runs again.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.PopupBubble;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {
    public static ChangeQuickRedirect changeRedirect;
    private boolean bubbleEnabled;
    /**
     * Null until the first addListener; entries are called in the order added.
     */
    private List<BubbleListener> bubbleListeners;
    /**
     * Null before applyConfig, then the list CheckStatusData held, consumed from the front by
     * pollBubble.
     */
    private List<PopupBubble> bubbles;
    public boolean popupShown;
    private boolean showNewUserTip;
    private boolean showRedPacketTip;
    private boolean showVipTip;
    private static PopupManager instance;

    /**
     * All flags start false and the queue starts null, so before applyConfig shouldShowBubble
     * depends only on the preference and canShowPopup.
     */
    private PopupManager() {
        showNewUserTip = false;
        showVipTip = false;
        showRedPacketTip = false;
        bubbleEnabled = false;
        popupShown = false;
        bubbles = null;
    }


    /**
     * Created on first call without locking; later calls share the same object.
     */
    public static PopupManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeRedirect, true, 9722, new Class[0], PopupManager.class)) {
            return (PopupManager) PatchProxy.accessDispatch(new Object[0], (Object) null, changeRedirect, true, 9722, new Class[0], PopupManager.class);
        } else if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public void addListener(BubbleListener bubbleListener) {
        if (!PatchProxy.isSupport(new Object[]{bubbleListener}, this, changeRedirect, false, 9723, new Class[]{BubbleListener.class}, Void.TYPE)) {
            if (this.bubbleListeners == null) {
                this.bubbleListeners = new ArrayList();
            }
            this.bubbleListeners.add(bubbleListener);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bubbleListener}, this, changeRedirect, false, 9723, new Class[]{BubbleListener.class}, Void.TYPE);
    }

    public void removeListener(BubbleListener bubbleListener) {
        if (!PatchProxy.isSupport(new Object[]{bubbleListener}, this, changeRedirect, false, 9724, new Class[]{BubbleListener.class}, Void.TYPE)) {
            // Removes the first matching entry only; unknown listeners are ignored.
            if (this.bubbleListeners != null && this.bubbleListeners.contains(bubbleListener)) {
                this.bubbleListeners.remove(bubbleListener);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bubbleListener}, this, changeRedirect, false, 9724, new Class[]{BubbleListener.class}, Void.TYPE);
    }

    public void notifyListeners() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9725, new Class[0], Void.TYPE)) {
            if (this.bubbleListeners != null) {
                // Each listener receives 0; this method passes no other value.
                for (BubbleListener onBubbleChanged : this.bubbleListeners) {
                    onBubbleChanged.onBubbleChanged(0);
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9725, new Class[0], Void.TYPE);
    }

    public boolean isShowNewUserTip() {
        return this.showNewUserTip;
    }

    public boolean isShowVipTip() {
        return this.showVipTip;
    }

    /**
     * Overwrites every flag and the queue at once; it is not routed through PatchProxy, and a null
     * checkStatusData throws NullPointerException at the first field read.
     */
    public void applyConfig(CheckStatusData checkStatusData) {
        this.showNewUserTip = checkStatusData.feedbackReply;
        this.showVipTip = checkStatusData.couponSend;
        this.showRedPacketTip = checkStatusData.poiCoupon;
        // Enabled only when there are comment replies.
        this.bubbleEnabled = checkStatusData.commentReplyCount > 0;
        // Keeps the same list object as checkStatusData.bubbles, so pollBubble removes items from
        // that list too; a null list leaves hasBubbles false.
        this.bubbles = checkStatusData.bubbles;
    }

    public boolean isShowRedPacketTip() {
        return this.showRedPacketTip;
    }

    public boolean isBubbleEnabled() {
        return this.bubbleEnabled;
    }

    public void setPopupShown(boolean shown) {
        this.popupShown = shown;
    }

    /**
     * Negates the stored has_shown_my_friends flag, which reads as false when never written, so
     * this stays true until that flag is saved as true.
     */
    public static boolean shouldShowMyFriends(Context context) {
        return (!PatchProxy.isSupport(new Object[]{context}, (Object) null, changeRedirect, true, 9728, new Class[]{Context.class}, Boolean.TYPE)) ? TakeoutPrefs.getBoolean2(context, "has_shown_my_friends", false) ^ true : ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeRedirect, true, 9728, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
    }

    /**
     * False for both a null and an empty queue, so pollBubble treats them alike.
     */
    public boolean hasBubbles() {
        return (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9729, new Class[0], Boolean.TYPE)) ? this.bubbles != null && this.bubbles.size() > 0 : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9729, new Class[0], Boolean.TYPE)).booleanValue();
    }

    public PopupBubble pollBubble() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9730, new Class[0], PopupBubble.class)) {
            return (PopupBubble) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9730, new Class[0], PopupBubble.class);
        } else if (!hasBubbles()) {
            return null;
        } else {
            // Takes the head, so bubbles come out in list order: with three queued, three calls
            // return them first to last and a fourth returns null.
            return this.bubbles.remove(0);
        }
    }

    public boolean shouldShowBubble(Context context, int popup_type) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(popup_type)}, this, changeRedirect, false, 9727, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(popup_type)}, this, changeRedirect, false, 9727, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Types 0 and 1 and any unlisted value always give false; only type 2 is evaluated.
        switch (popup_type) {
            case 0:
            case 1:
                return false;
            case 2:
                // Evaluation stops at the first true term, so the preference read in
                // shouldShowMyFriends and the login check in canShowPopup run only when all four
                // flags are false. Example: all flags false and has_shown_my_friends never written
                // gives true.
                if (this.showVipTip || this.showNewUserTip || this.showRedPacketTip || this.bubbleEnabled || shouldShowMyFriends(context) || canShowPopup()) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Needs both a logged-in user, checked against AppApplication.instance, and popupShown set to
     * true; if either is false, the result is false.
     */
    public boolean canShowPopup() {
        return (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9731, new Class[0], Boolean.TYPE)) ? UserController.getInstance().isLoggedIn(AppApplication.instance) && this.popupShown : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9731, new Class[0], Boolean.TYPE)).booleanValue();
    }
}
