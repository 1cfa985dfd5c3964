/*
 * Wraps a Button as a callback that enables or disables it according to each value it receives.
 * Instances come only from the static factory, and both the factory and call first let a Robust
 * patch on redirect take over.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonEnabledAction implements Consumer {
    public static Consumer create(Button button) {
        // When a patch is installed on redirect, the dispatcher supplies the consumer instead of
        // the constructor.
        if (PatchProxy.isSupport(new Object[]{button}, null, redirect, true, 31275, new Class[]{Button.class}, Consumer.class)) { return (Consumer)PatchProxy.accessDispatch(new Object[]{button}, null, redirect, true, 31275, new Class[]{Button.class}, Consumer.class); }
        return new ButtonEnabledAction(button);
    }

    @Override
    public void call(Object value) {
        // The value must be a Boolean: null throws NullPointerException on unboxing, and any other
        // type fails the cast.
        if (PatchProxy.isSupport(new Object[]{value}, this, redirect, false, 31274, new Class[]{Object.class}, void.class)) { PatchProxy.accessDispatch(new Object[]{value}, this, redirect, false, 31274, new Class[]{Object.class}, void.class); return; }
        ((TextView) button).setEnabled((Boolean) value);
    }

    private ButtonEnabledAction(Button button) {
        this.button = button;
    }

    private final Button button;
    /**
     * Shared patch hook; while it is null, isSupport reports false and the plain code runs.
     */
    public static ChangeQuickRedirect redirect;
}
