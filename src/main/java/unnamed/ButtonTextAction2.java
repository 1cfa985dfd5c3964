/*
 * Wraps a Button as a Consumer that writes each received value into the button's label. create
 * builds the instance, and call casts the value to String and hands it to setText. In both methods
 * a PatchProxy check runs first and, when it reports support, routes the call through
 * accessDispatch instead.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonTextAction2 implements Consumer {

    /**
     * Starts as null; both methods hand it to PatchProxy to decide whether the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Button button;

    private ButtonTextAction2(Button button) {
        this.button = button;
    }

    public static Consumer create(Button button) {
        // isSupport and accessDispatch must get identical arguments, static flag, number and
        // signature classes, or the dispatch would not match the check.
        if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 31969, new Class[]{Button.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 31969, new Class[]{Button.class}, Consumer.class);
        } else {
            return new ButtonTextAction2(button);
        }
    }

    public void call(Object text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 31968, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 31968, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-String value fails here with ClassCastException, while null passes the cast
            // and reaches setText.
            this.button.setText((String) text);
        }
    }
}
