/*
 * Turns a Button into a OneArgAction that sets the button's enabled state from each Boolean it
 * receives, so a stream of readiness values can drive the button directly. Instances come only
 * from create, which binds one button to each action.
 */
package unnamed;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnableButtonAction implements OneArgAction {
    /**
     * Public and static so it can be assigned without an instance. Every PatchProxy check in this
     * class reads it.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final Button button;

    private EnableButtonAction(Button button) {
        this.button = button;
    }

    /**
     * Because this method is static, the patch check gets a null receiver and the flag true. The
     * instance method call passes this and false instead.
     */
    public static OneArgAction create(Button button) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{button}, null, patchRedirect, true, 30846, new Class[]{Button.class}, OneArgAction.class)) {
            return (OneArgAction) PatchProxy.accessDispatch(new Object[]{button}, null, patchRedirect, true, 30846, new Class[]{Button.class}, OneArgAction.class);
        } else
            return new EnableButtonAction(button);
    }

    /**
     * The value is cast to Boolean and unboxed for setEnabled. A null therefore throws
     * NullPointerException, and a non-Boolean throws ClassCastException.
     */
    @Override public void call(Object aBoolean) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{aBoolean}, this, patchRedirect, false, 30845, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aBoolean}, this, patchRedirect, false, 30845, new Class[]{Object.class}, Void.TYPE);
        } else
            button.setEnabled((Boolean) aBoolean);
    }
}
