/*
 * Function that turns a Throwable into a value by handing it, with the bound DynamicLoginFragment,
 * to DynamicLoginFragment.handleError and returning the result.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentErrorHandler implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final DynamicLoginFragment fragment;

    private FragmentErrorHandler(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new handler per fragment unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies one.
     */
    public static Function of(DynamicLoginFragment fragment) {
        return (!PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 30981, new Class[]{DynamicLoginFragment.class}, Function.class)) ? new FragmentErrorHandler(fragment) : (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 30981, new Class[]{DynamicLoginFragment.class}, Function.class);
    }

    @Override
    public Object call(Object event) {
        // The event must be a Throwable or the cast throws ClassCastException;
        // PatchProxy.isSupport decides whether handleError or accessDispatch produces the returned
        // value.
        return (!PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 30980, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.handleError(fragment, (Throwable) event) : (Object) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 30980, new Class[]{Object.class}, Object.class);
    }
}
