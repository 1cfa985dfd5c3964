/*
 * Turns a LoginTabFragment into a Consumer of OAuth Intents. Both the factory and the callback
 * give PatchProxy the first chance to handle the call through the shared quickRedirect field.
 */
package unnamed;

import android.content.Intent;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer bound to one fragment. It passes each incoming Intent to LoginTabFragment.handleOAuthData and returns
 * nothing.
 */
public final class IntentCall implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;

    private IntentCall(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 30651, new Class[]{LoginTabFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 30651, new Class[]{LoginTabFragment.class}, Consumer.class);
        }
        return new IntentCall(fragment);
    }

    /**
     * The return type is void, so any result of a patched dispatch is dropped and the method just
     * returns. A non-Intent argument fails the cast with ClassCastException, while null passes
     * through to handleOAuthData.
     */
    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, quickRedirect, false, 30650, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, quickRedirect, false, 30650, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        LoginTabFragment.handleOAuthData(this.fragment, (Intent) object);
    }
}
