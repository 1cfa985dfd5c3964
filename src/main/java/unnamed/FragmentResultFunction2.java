/*
 * Stateless singleton Function that casts each input to Payload2 and returns
 * CaptchaDialogFragment.mapResult of it, unless a patch on patchRedirect claims the call first.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentResultFunction2 implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final FragmentResultFunction2 instance = new FragmentResultFunction2();

    private FragmentResultFunction2() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31078, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31078, new Class[]{Object.class}, Object.class);
        }
        // Any input that is neither a Payload2 nor null throws ClassCastException before mapResult
        // runs.
        return CaptchaDialogFragment.mapResult((Payload2)t);
    }
}
