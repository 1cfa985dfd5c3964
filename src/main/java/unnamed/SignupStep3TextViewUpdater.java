/*
 * Consumer that, on each received value, refreshes two TextViews chosen at creation by calling
 * SignupFragment.Step3.updateTextViews. It returns nothing, so all of its effect comes from that
 * call. Instances come only from create, and both create and call check for a PatchProxy redirect
 * first.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds two TextViews fixed at creation and hands them, with each received value, to
 * SignupFragment.Step3.updateTextViews.
 */
public final class SignupStep3TextViewUpdater implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final TextView firstView;
    private final TextView secondView;

    private SignupStep3TextViewUpdater(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static Consumer create(TextView firstView, TextView secondView) {
        // Null is passed as the receiver because no instance exists yet. If a redirect exists, its
        // Consumer is returned instead of a new one.
        if (PatchProxy.isSupport(new Object[]{firstView, secondView}, null, patchRedirect, true, 30483, new Class[]{TextView.class, TextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{firstView, secondView}, null, patchRedirect, true, 30483, new Class[]{TextView.class, TextView.class}, Consumer.class);
        }
        return new SignupStep3TextViewUpdater(firstView, secondView);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30482, new Class[]{Object.class}, void.class)) {
            // The dispatched result is discarded because call returns void.
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30482, new Class[]{Object.class}, void.class);
        } else {
            // Runs only in the else branch, so a redirected call never also updates the views. The
            // value is passed uncast, and firstView precedes secondView.
            SignupFragment.Step3.updateTextViews(this.firstView, this.secondView, o);
        }
    }
}
