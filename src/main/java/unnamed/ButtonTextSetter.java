/*
 * A Consumer bound to one Button that replaces the button's label with each String it receives.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonTextSetter implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Button button;

    private ButtonTextSetter(Button button) {
        this.button = button;
    }

    /**
     * Each call makes a new instance around the given button, unless PatchProxy supplies the
     * result.
     */
    public static Consumer create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 31695, new Class[]{Button.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 31695, new Class[]{Button.class}, Consumer.class);
        }
        return new ButtonTextSetter(button);
    }

    public void call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 31694, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 31694, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The input is cast to String, so other CharSequence types throw ClassCastException; null
        // passes the cast and goes straight to setText.
        button.setText((String) text);
    }
}
