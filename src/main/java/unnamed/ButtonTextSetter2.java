/*
 * Writes each incoming String into one Button's text. create binds the button, and call sets the
 * text unless a PatchProxy patch handles it instead.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonTextSetter2 implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    private final Button button;

    private ButtonTextSetter2(Button button) {
        this.button = button;
    }

    /**
     * The button is held in a final field for the wrapper's lifetime, so the wrapper keeps it
     * reachable.
     */
    public static ValueAction create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 31458, new Class[]{Button.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 31458, new Class[]{Button.class}, ValueAction.class);
        }
        return new ButtonTextSetter2(button);
    }

    /**
     * A non-String value throws ClassCastException. Null passes the cast and is handed to
     * TextView.setText as it is.
     */
    public void call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 31457, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 31457, new Class[]{Object.class}, Void.TYPE);
        } else {
            ((TextView) this.button).setText((String) text);
        }
    }
}
