/*
 * Stateless singleton Function that casts its input to Payload2 and returns
 * CaptchaDialogFragment.transformResult of it. It differs from FragmentResultFunction2 only in
 * which static method it calls.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResultTransform implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final FragmentResultTransform instance = new FragmentResultTransform();

    private FragmentResultTransform() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        // isSupport is evaluated again on every call, so a redirect assigned to patchRedirect
        // later applies to the calls that follow.
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31092, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31092, new Class[]{Object.class}, Object.class);
        }
        return CaptchaDialogFragment.transformResult((Payload2)t);
    }
}
