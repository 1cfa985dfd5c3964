/*
 * Binds one ToggleButton into a function. Each incoming signal is passed, with the button, to
 * LoginFragment.onToggleClicked, and that method's result becomes the function's output.
 */
package unnamed;

import android.widget.ToggleButton;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToggleButtonBinder implements ValueFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final ToggleButton button;

    private ToggleButtonBinder(ToggleButton toggleButton) {
        this.button = toggleButton;
    }

    /**
     * Each create yields a new binder holding its own button. A patch for this static factory may
     * return a different ValueFunction.
     */
    public static ValueFunction create(ToggleButton toggleButton) {
        if (PatchProxy.isSupport(new Object[]{toggleButton}, null, patchRedirect, true, 30364, new Class[]{ToggleButton.class}, ValueFunction.class)) {
            return (ValueFunction) PatchProxy.accessDispatch(new Object[]{toggleButton}, null, patchRedirect, true, 30364, new Class[]{ToggleButton.class}, ValueFunction.class);
        }
        return new ToggleButtonBinder(toggleButton);
    }

    /**
     * Only null passes the cast to Void, so any non-null argument throws ClassCastException before
     * onToggleClicked runs.
     */
    public Object call(Object click) {
        if (PatchProxy.isSupport(new Object[]{click}, this, patchRedirect, false, 30363, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{click}, this, patchRedirect, false, 30363, new Class[]{Object.class}, Object.class);
        }
        return LoginFragment.onToggleClicked(this.button, (Void) click);
    }
}
