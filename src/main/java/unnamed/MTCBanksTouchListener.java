/*
 * Passes every touch event on a view to the static MTCBanksFragment.handleTouch and returns its
 * answer. No fragment is involved, so one stateless shared instance serves all views.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MTCBanksTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private static final MTCBanksTouchListener INSTANCE = new MTCBanksTouchListener();

    private MTCBanksTouchListener() {
    }

    public static OnTouchListener getInstance() {
        return INSTANCE;
    }

    /**
     * Per the OnTouchListener contract, a true result marks the event as consumed by this
     * listener. That decision rests with handleTouch, or with the patch dispatch when PatchProxy
     * reports support.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, 27675, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, 27675, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        return MTCBanksFragment.handleTouch(view, motionEvent);
    }
}
