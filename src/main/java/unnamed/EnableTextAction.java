/*
 * Binds a Button to a OneArgAction whose call enables or disables that button according to the
 * Boolean it is given. The constructor is private, so new instances come from create, each holding
 * the button it was given.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnableTextAction implements OneArgAction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The button whose enabled flag every call updates.
     */
    private final Button button;

    private EnableTextAction(Button button) {
        this.button = button;
    }

    public static OneArgAction create(Button button) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 30311, new Class[]{Button.class}, OneArgAction.class)) {
            return (OneArgAction) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 30311, new Class[]{Button.class}, OneArgAction.class);
        } else
            return new EnableTextAction(button);
    }

    /**
     * true enables the button and false disables it. Unboxing the cast Boolean means a null
     * argument throws NullPointerException before setEnabled is reached.
     */
    @Override public void call(Object aBoolean) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{aBoolean}, this, patchRedirect, false, 30310, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aBoolean}, this, patchRedirect, false, 30310, new Class[]{Object.class}, Void.TYPE);
        } else
            button.setEnabled((Boolean) aBoolean);
    }
}
