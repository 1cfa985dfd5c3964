/*
 * Captures an unlock fragment and a mobile number so a later callback can report its string result
 * back to that fragment. call forwards the captured pair plus the received message to
 * UserUnlockFragment.handleUnlockResult.
 */
package unnamed;

import com.meituan.passport.UserUnlockFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UnlockAction implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserUnlockFragment fragment;
    private final String mobile;

    private UnlockAction(UserUnlockFragment userUnlockFragment, String mobile) {
        this.fragment = userUnlockFragment;
        this.mobile = mobile;
    }

    /**
     * The fragment and number are fixed at creation; each later call reuses them unchanged.
     */
    public static Consumer create(UserUnlockFragment userUnlockFragment, String mobile) {
        if (PatchProxy.isSupport(new Object[]{userUnlockFragment, mobile}, null, changeQuickRedirect, true, 30730, new Class[]{UserUnlockFragment.class, String.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{userUnlockFragment, mobile}, null, changeQuickRedirect, true, 30730, new Class[]{UserUnlockFragment.class, String.class}, Consumer.class);
        }
        return new UnlockAction(userUnlockFragment, mobile);
    }

    public void call(Object message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 30729, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 30729, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The static handler receives the fragment explicitly. The message is cast to String,
            // so a non-String value throws ClassCastException here.
            UserUnlockFragment.handleUnlockResult(this.fragment, this.mobile, (String) message);
        }
    }
}
