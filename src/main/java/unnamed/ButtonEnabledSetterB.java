/*
 * Sets one Button's enabled state from each Boolean it receives, in the same way as
 * ButtonEnabledSetterA but under its own PatchProxy keys.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnabledSetterB implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    private final Button button;

    private ButtonEnabledSetterB(Button button) {
        this.button = button;
    }

    /**
     * Each create returns a new wrapper, and nothing is cached per button.
     */
    public static ValueAction create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 30301, new Class[]{Button.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 30301, new Class[]{Button.class}, ValueAction.class);
        }
        return new ButtonEnabledSetterB(button);
    }

    /**
     * Because of unboxing, null throws NullPointerException and any other type throws
     * ClassCastException before the button changes. true enables the button and false disables it.
     */
    public void call(Object enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, patchRedirect, false, 30300, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, patchRedirect, false, 30300, new Class[]{Object.class}, Void.TYPE);
        } else {
            ((TextView) this.button).setEnabled(((Boolean) enabled).booleanValue());
        }
    }
}
