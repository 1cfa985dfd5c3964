/*
 * Adapts a CheckMobile into a callback that hands each received tips dialog to
 * CheckMobile.handleTipsDialog. Only the static factory builds it, and both the factory and call
 * let a patch installed on redirect replace their bodies.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileDialogAction implements Consumer {
    public static Consumer create(SmsupLoginFragment.CheckMobile mobile) {
        // Builds a new instance per call, because each wraps its own CheckMobile rather than
        // sharing state.
        if (PatchProxy.isSupport(new Object[]{mobile}, null, redirect, true, 31936, new Class[]{SmsupLoginFragment.CheckMobile.class}, Consumer.class)) { return (Consumer)PatchProxy.accessDispatch(new Object[]{mobile}, null, redirect, true, 31936, new Class[]{SmsupLoginFragment.CheckMobile.class}, Consumer.class); }
        return new CheckMobileDialogAction(mobile);
    }

    private CheckMobileDialogAction(SmsupLoginFragment.CheckMobile mobile) {
        this.mobile = mobile;
    }

    private final SmsupLoginFragment.CheckMobile mobile;

    @Override
    public void call(Object dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, 31935, new Class[]{Object.class}, void.class)) { PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, 31935, new Class[]{Object.class}, void.class); return; }
        // The argument must be a SimpleTipsWithKnownButton or null; other types throw
        // ClassCastException here.
        SmsupLoginFragment.CheckMobile.handleTipsDialog(mobile, (AlertDialogFragment.SimpleTipsWithKnownButton) dialog);
    }
    public static ChangeQuickRedirect redirect;
}
