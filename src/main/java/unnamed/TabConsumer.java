/*
 * Delivers a Payload2 to LoginTabFragment.handlePayload with the tab fragment stored at creation,
 * serving as a Consumer with no return value. The private constructor leaves create as the only
 * factory, and each of create and call yields to a PatchProxy patch if one is present.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, so the same fragment goes to every call.
     */
    private final LoginTabFragment tabFragment;

    private TabConsumer(LoginTabFragment fragment) {
        this.tabFragment = fragment;
    }

    public static Consumer create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31951, new Class[]{LoginTabFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31951, new Class[]{LoginTabFragment.class}, Consumer.class);
        } else {
            return new TabConsumer(fragment);
        }
    }

    @Override
    public void call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, false, 31950, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, false, 31950, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a Payload2 throws ClassCastException before handlePayload is
            // reached.
            LoginTabFragment.handlePayload(tabFragment, (Payload2) payload);
        }
    }
}
