/*
 * Error-mapping Function that casts each input to Throwable and returns the result of
 * CaptchaDialogFragment.handleError, supplying a captured FragmentActivity and delegate Function.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaThrowableFunc implements Function {
    private final FragmentActivity activity;
    private final Function delegate;

    /**
     * The parameter order is activity then delegate, the reverse of CaptchaActivityStringFunc;
     * because the two types differ, swapped arguments fail to compile.
     */
    private CaptchaThrowableFunc(FragmentActivity activity, Function delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public static Function create(FragmentActivity activity, Function delegate) {
        return new CaptchaThrowableFunc(activity, delegate);
    }

    @Override
    public Object call(Object o) {
        return CaptchaDialogFragment.handleError(activity, delegate, (Throwable) o);
    }
}
