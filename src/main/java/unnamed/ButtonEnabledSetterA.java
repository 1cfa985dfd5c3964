/*
 * Turns Boolean values into the enabled state of one Button. create wraps the button, and each
 * call enables or disables it unless a PatchProxy patch handles the call.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnabledSetterA implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    private final Button button;

    private ButtonEnabledSetterA(Button button) {
        this.button = button;
    }

    public static ValueAction create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 31986, new Class[]{Button.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 31986, new Class[]{Button.class}, ValueAction.class);
        }
        return new ButtonEnabledSetterA(button);
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException and a non-Boolean throws
     * ClassCastException. A patched call skips the setEnabled step entirely.
     */
    public void call(Object enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, patchRedirect, false, 31985, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, patchRedirect, false, 31985, new Class[]{Object.class}, Void.TYPE);
        } else {
            ((TextView) this.button).setEnabled(((Boolean) enabled).booleanValue());
        }
    }
}
