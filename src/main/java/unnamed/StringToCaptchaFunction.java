/*
 * Stateless singleton Function that casts each input to String and returns
 * CaptchaDialogFragment.mapCaptchaString of it, unless a patch on patchRedirect answers first.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringToCaptchaFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final StringToCaptchaFunction instance = new StringToCaptchaFunction();

    private StringToCaptchaFunction() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31143, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31143, new Class[]{Object.class}, Object.class);
        }
        // An input that is neither a String nor null throws ClassCastException, and null reaches
        // mapCaptchaString as is.
        return CaptchaDialogFragment.mapCaptchaString((String)t);
    }
}
