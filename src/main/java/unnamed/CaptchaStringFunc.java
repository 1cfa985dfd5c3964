/*
 * Shared, stateless Function that casts each input to String and returns what
 * CaptchaDialogFragment.mapString yields.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaStringFunc implements Function {
    private static final CaptchaStringFunc instance = new CaptchaStringFunc();

    private CaptchaStringFunc() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // A null input passes the cast and is handed on.
        return CaptchaDialogFragment.mapString((String) o);
    }
}
