/*
 * Consumer that holds two TextViews fixed at creation. For each value it receives, it calls
 * ResetPasswordFragment.updateViews with both views and that value. It only forwards, so what the
 * views end up showing is decided by updateViews.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetTextViewsAction implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both references are final and set once in the constructor, so the same pair of views is
     * updated on every call.
     */
    private final TextView firstView;
    private final TextView secondView;

    private ResetTextViewsAction(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static Consumer create(TextView firstView, TextView secondView) {
        if (PatchProxy.isSupport(new Object[]{firstView, secondView}, null, changeQuickRedirect, true, 30824,
                new Class[]{TextView.class, TextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{firstView, secondView}, null, changeQuickRedirect, true, 30824,
                    new Class[]{TextView.class, TextView.class}, Consumer.class);
        }
        return new ResetTextViewsAction(firstView, secondView);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30823, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30823, new Class[]{Object.class}, void.class);
            // call returns void, so after the patch runs, this return stops the original body from
            // also running.
            return;
        }
        ResetPasswordFragment.updateViews(firstView, secondView, o);
    }
}
