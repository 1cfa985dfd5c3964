/*
 * Function that passes a Void-typed signal, along with the captured EditText, to
 * CaptchaDialogFragment.readText and returns its result.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.dialogs.CaptchaDialogFragment;

public final class CaptchaVoidFunc implements Function{
    private final EditText text;

    private CaptchaVoidFunc(EditText text) {
        this.text = text;
    }

    public static Function create(EditText text) {
        return new CaptchaVoidFunc(text);
    }

    @Override
    public Object call(Object result) {
        // Void has no instances, so the cast succeeds only for null; any other item throws
        // ClassCastException.
        return CaptchaDialogFragment.readText(text, (Void) result);
    }
}
