/*
 * Consumer bound to one Button that shows each String it receives as that button's text.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonTextAction implements Consumer{
    public static ChangeQuickRedirect patchRedirect;
    private final Button button;

    private ButtonTextAction(Button button) {
        this.button = button;
    }

    /**
     * A new instance is built per call unless PatchProxy.isSupport accepts the call, in which case
     * accessDispatch supplies the Consumer.
     */
    public static Consumer of(Button button) {
        return (!PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 30224, new Class[]{Button.class}, Consumer.class)) ? new ButtonTextAction(button) : (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 30224, new Class[]{Button.class}, Consumer.class);
    }

    @Override
    public void call(final Object t) {
        // The input must be a String or null, or the cast throws ClassCastException; Button
        // extends TextView, so the widening cast always succeeds.
        if (!PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 30223, new Class[]{Object.class}, Void.TYPE)) {
            ((TextView) button).setText((String) t);
        } else {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 30223, new Class[]{Object.class}, Void.TYPE);
        }
    }
}
