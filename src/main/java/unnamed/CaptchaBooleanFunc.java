/*
 * Shared, stateless Function that casts each input to Boolean and returns the result of
 * CaptchaDialogFragment.mapBoolean.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaBooleanFunc implements Function {
    /**
     * With no fields, this one instance can be reused by every chain.
     */
    private static final CaptchaBooleanFunc instance = new CaptchaBooleanFunc();

    private CaptchaBooleanFunc() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return CaptchaDialogFragment.mapBoolean((Boolean) o);
    }
}
