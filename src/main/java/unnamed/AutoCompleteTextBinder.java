/*
 * Adapts a LoginFragment and one AutoCompleteTextView into a ValueAction. create captures both
 * objects, and each call forwards the incoming Boolean, together with them, to
 * LoginFragment.onAccountViewChanged. A patch registered with PatchProxy can take over either step
 * first.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoCompleteTextBinder implements ValueAction {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginFragment fragment;
    private final AutoCompleteTextView view;

    private AutoCompleteTextBinder(LoginFragment loginFragment, AutoCompleteTextView autoCompleteTextView) {
        this.fragment = loginFragment;
        this.view = autoCompleteTextView;
    }

    public static ValueAction create(LoginFragment loginFragment, AutoCompleteTextView autoCompleteTextView) {
        // A patch registered in patchRedirect may replace this factory. The static flag is true
        // and the receiver is null because create runs without an instance.
        if (PatchProxy.isSupport(new Object[]{loginFragment, autoCompleteTextView}, null, patchRedirect, true, 30836, new Class[]{LoginFragment.class, AutoCompleteTextView.class}, ValueAction.class)) {
            return (ValueAction) PatchProxy.accessDispatch(new Object[]{loginFragment, autoCompleteTextView}, null, patchRedirect, true, 30836, new Class[]{LoginFragment.class, AutoCompleteTextView.class}, ValueAction.class);
        }
        return new AutoCompleteTextBinder(loginFragment, autoCompleteTextView);
    }

    public void call(Object empty) {
        if (PatchProxy.isSupport(new Object[]{empty}, this, patchRedirect, false, 30835, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{empty}, this, patchRedirect, false, 30835, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any non-Boolean value throws ClassCastException here. Null passes the cast and reaches
        // onAccountViewChanged as null.
        LoginFragment.onAccountViewChanged(this.fragment, this.view, (Boolean) empty);
    }
}
