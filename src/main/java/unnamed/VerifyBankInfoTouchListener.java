/*
 * Hands each touch event on a view to VerifyBankInfoFragment.handleTouch, together with the
 * fragment bound at creation, and returns that handler's answer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.android.pay.fragment.VerifyBankInfoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyBankInfoTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyBankInfoFragment fragment;

    private VerifyBankInfoTouchListener(VerifyBankInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new listener for the given fragment on each call. The private constructor leaves
     * this as the only way in, and the patch dispatch may return its own instance.
     */
    public static OnTouchListener create(VerifyBankInfoFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27609, new Class[]{VerifyBankInfoFragment.class}, OnTouchListener.class)) {
            return (OnTouchListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27609, new Class[]{VerifyBankInfoFragment.class}, OnTouchListener.class);
        }
        return new VerifyBankInfoTouchListener(fragment);
    }

    /**
     * The returned boolean follows the OnTouchListener contract: true tells the view the event was
     * consumed. That choice is left wholly to handleTouch or the patch dispatch.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, 27608, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, 27608, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        return VerifyBankInfoFragment.handleTouch(this.fragment, view, motionEvent);
    }
}
