/*
 * Hands a SimpleTipsWithKnownButton dialog to LoginTabFragment.handleTipsDialog together with the
 * tab fragment stored at creation, acting as a Consumer with no result. The constructor is
 * private, so instances come only from create, and PatchProxy may redirect both create and call to
 * a patch.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipsDialogConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed first to handleTipsDialog on each call.
     */
    private final LoginTabFragment tabFragment;

    private TipsDialogConsumer(LoginTabFragment fragment) {
        this.tabFragment = fragment;
    }

    public static Consumer create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30766, new Class[]{LoginTabFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30766, new Class[]{LoginTabFragment.class}, Consumer.class);
        } else {
            return new TipsDialogConsumer(fragment);
        }
    }

    @Override
    public void call(Object knownButton) {
        if (PatchProxy.isSupport(new Object[]{knownButton}, this, changeQuickRedirect, false, 30765, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{knownButton}, this, changeQuickRedirect, false, 30765, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument must be a SimpleTipsWithKnownButton or null; other dialog types throw
            // ClassCastException.
            LoginTabFragment.handleTipsDialog(tabFragment, (SimpleTipsWithKnownButton) knownButton);
        }
    }
}
