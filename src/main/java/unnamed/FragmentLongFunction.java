/*
 * Function bound to a DynamicLoginFragment that hands each Long it receives, with that fragment,
 * to DynamicLoginFragment.handleTick and returns the result.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentLongFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final DynamicLoginFragment fragment;

    private FragmentLongFunction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new instance per fragment unless PatchProxy.isSupport accepts the call and
     * accessDispatch supplies one.
     */
    public static Function of(DynamicLoginFragment fragment) {
        return (!PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 30699, new Class[]{DynamicLoginFragment.class}, Function.class)) ? new FragmentLongFunction(fragment) : (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 30699, new Class[]{DynamicLoginFragment.class}, Function.class);
    }

    @Override
    public Object call(Object o) {
        // A non-Long input throws ClassCastException; when PatchProxy.isSupport accepts the call,
        // accessDispatch's result is returned and handleTick is skipped.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30698, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.handleTick(fragment, (Long) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30698, new Class[]{Object.class}, Object.class);
    }
}
