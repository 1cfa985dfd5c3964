/*
 * Binds a Button so that each Boolean pushed into call sets whether that button is enabled.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnableConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;

    /**
     * Held by strong reference, so the Button stays reachable for as long as this consumer is.
     */
    private final Button button;

    private ButtonEnableConsumer(final Button button) {
        this.button = button;
    }

    public static Consumer create(final Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, redirect, true, 31430, new Class[]{Button.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, redirect, true, 31430, new Class[]{Button.class}, Consumer.class);
        }
        return new ButtonEnableConsumer(button);
    }

    @Override
    public void call(final Object canIt) {
        // When the patch redirect supports this call, it runs instead and the button is left
        // untouched here.
        if (PatchProxy.isSupport(new Object[]{canIt}, this, redirect, false, 31429, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canIt}, this, redirect, false, 31429, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The Boolean is unboxed for setEnabled, so a null value throws NullPointerException and a
        // non-Boolean throws ClassCastException.
        this.button.setEnabled((Boolean) canIt);
    }
}
