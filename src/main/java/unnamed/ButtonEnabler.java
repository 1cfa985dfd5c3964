/*
 * A Consumer bound to one Button that sets the button's enabled state from each Boolean it
 * receives, unless PatchProxy dispatches the call elsewhere.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnabler implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Button button;

    private ButtonEnabler(Button button) {
        this.button = button;
    }

    public static Consumer create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 31975, new Class[]{Button.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 31975, new Class[]{Button.class}, Consumer.class);
        }
        return new ButtonEnabler(button);
    }

    @Override
    public void call(Object enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled}, this, changeQuickRedirect, false, 31974, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{enabled}, this, changeQuickRedirect, false, 31974, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Object is cast to Boolean and then unboxed for setEnabled, so null throws
        // NullPointerException and a non-Boolean throws ClassCastException. Like other View calls,
        // this must run on the UI thread.
        button.setEnabled((Boolean) enabled);
    }
}
