/*
 * Feeds a List to LoginTabFragment.handleList together with the fragment captured at creation,
 * acting as a Consumer that returns nothing. The constructor is private, so instances come only
 * from create, and a PatchProxy patch may replace either create or call.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the first argument of every handleList call.
     */
    private final LoginTabFragment tabFragment;

    private ListConsumer(LoginTabFragment fragment) {
        this.tabFragment = fragment;
    }

    public static Consumer create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 31451, new Class[]{LoginTabFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 31451, new Class[]{LoginTabFragment.class}, Consumer.class);
        } else {
            return new ListConsumer(fragment);
        }
    }

    @Override
    public void call(Object methods) {
        if (PatchProxy.isSupport(new Object[]{methods}, this, changeQuickRedirect, false, 31450, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{methods}, this, changeQuickRedirect, false, 31450, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The List is raw, so the types of its elements are not checked here.
            LoginTabFragment.handleList(tabFragment, (List) methods);
        }
    }
}
