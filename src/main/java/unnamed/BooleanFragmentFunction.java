/*
 * Stateless singleton Function: it casts each input to Boolean and returns
 * CaptchaDialogFragment.mapBoolean of it, unless PatchProxy finds a patch for this method on
 * patchRedirect and returns that result instead.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanFragmentFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanFragmentFunction instance = new BooleanFragmentFunction();

    private BooleanFragmentFunction() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31111, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31111, new Class[]{Object.class}, Object.class);
        }
        // Any non-null input that is not a Boolean throws ClassCastException here, and a null
        // input passes the cast as is.
        return CaptchaDialogFragment.mapBoolean((Boolean)t);
    }
}
