/*
 * Function bound to one EditText. On each call it passes that view and the input, cast to Void, to
 * CaptchaDialogFragment.mapEditTextEvent and returns the result. Void cannot be instantiated, so
 * only a null input gets past the cast.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EditTextCaptchaFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once through of(), and the function holds a strong reference to the view for as
     * long as the function itself is held.
     */
    private final EditText editText;

    private EditTextCaptchaFunction(EditText editText) {
        this.editText = editText;
    }

    public static Function of(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, patchRedirect, true, 31048, new Class[]{EditText.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{editText}, null, patchRedirect, true, 31048, new Class[]{EditText.class}, Function.class);
        } else {
            return new EditTextCaptchaFunction(editText);
        }
    }

    public Object call(Object t) {
        // When PatchProxy reports a redirect for this method, that value is returned and the local
        // mapping never runs.
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31047, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31047, new Class[]{Object.class}, Object.class);
        }  else {
            return CaptchaDialogFragment.mapEditTextEvent(editText, (Void)t);
        }
    }
}
