/*
 * Consumer that delivers each User it receives to NickSignupFragment.handleUser, together with the
 * fragment captured by create. The handling itself lives in the fragment; this class only binds
 * the two and casts the value.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NickSignupUserConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Strong reference to the fragment, kept alive for as long as this consumer is referenced.
     */
    private final NickSignupFragment fragment;

    private NickSignupUserConsumer(NickSignupFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(NickSignupFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 31533, new Class[]{NickSignupFragment.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 31533, new Class[]{NickSignupFragment.class}, Consumer.class);
        } else {
            return new  NickSignupUserConsumer(fragment);
        }
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31532, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31532, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-User value throws ClassCastException. Null passes the cast and reaches
            // handleUser as null.
            NickSignupFragment.handleUser(this.fragment, (User) value);
        }
    }
}
