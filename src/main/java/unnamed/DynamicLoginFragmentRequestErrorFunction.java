/*
 * Pairs a DynamicLoginFragment with DynamicLoginFragment.handleError so errors can be mapped as a
 * Function. of() builds each instance, and both of() and call() let PatchProxy answer first.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps request failures through handleError with the fragment captured in of(). Whatever it
 * returns is passed downstream.
 */
public final class DynamicLoginFragmentRequestErrorFunction implements Function {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at creation and passed first to handleError on every call.
     */
    private final DynamicLoginFragment fragment;

    private DynamicLoginFragmentRequestErrorFunction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static Function of(DynamicLoginFragment fragment) {
        // of() is static, so PatchProxy receives a null receiver here.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30290, new Class[]{DynamicLoginFragment.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30290, new Class[]{DynamicLoginFragment.class}, Function.class);
        }
        return new DynamicLoginFragmentRequestErrorFunction(fragment);
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 30289, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 30289, new Class[]{Object.class}, Object.class);
        }
        // Input that is not a Throwable fails the cast with ClassCastException; null passes
        // through to handleError.
        return DynamicLoginFragment.handleError(fragment, (Throwable) value);
    }
}
