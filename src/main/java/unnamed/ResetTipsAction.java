/*
 * Consumer bound to one ResetPasswordFragment. Each received value is cast to
 * AlertDialogFragment.SimpleTipsWithKnownButton and passed, with the fragment, to
 * ResetPasswordFragment.showTips. It returns nothing, so its whole effect lies in showTips.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetTipsAction implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ResetPasswordFragment fragment;

    private ResetTipsAction(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ResetPasswordFragment fragment) {
        // A static factory, so the hook check passes null for the instance.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30644, new Class[]{ResetPasswordFragment.class},
                Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30644,
                    new Class[]{ResetPasswordFragment.class}, Consumer.class);
        }
        return new ResetTipsAction(fragment);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30643, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30643, new Class[]{Object.class}, void.class);
            // With no value to hand back, returning here keeps the body from also running after
            // the patch.
            return;
        }
        ResetPasswordFragment.showTips(fragment, (AlertDialogFragment.SimpleTipsWithKnownButton) o);
    }
}
