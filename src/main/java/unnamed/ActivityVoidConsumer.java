/*
 * A Consumer that forwards each event to the static BindPhoneActivity.onVoidEvent, together with
 * the activity bound by create, and returns nothing.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityVoidConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhoneActivity activity;

    private ActivityVoidConsumer(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(BindPhoneActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31353, new Class[]{BindPhoneActivity.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31353, new Class[]{BindPhoneActivity.class}, Consumer.class);
        }
        return new ActivityVoidConsumer(activity);
    }

    public void call(Object o) {
        // Void.TYPE marks the return type as void, so a dispatched call produces no value to pass
        // on.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31352, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31352, new Class[]{Object.class}, Void.TYPE);
            // Returning here keeps the local onVoidEvent call from running after a dispatched one.
            return;
        }
        // Void has no accessible instances, so only null passes this cast; any other object throws
        // ClassCastException.
        BindPhoneActivity.onVoidEvent(activity, (Void) o);
    }
}
