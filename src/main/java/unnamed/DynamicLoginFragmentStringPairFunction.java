/*
 * BiFunction bound to one fragment that casts two inputs to String and returns
 * DynamicLoginFragment.combineStrings for the fragment and both strings, in the order received.
 * Built through of(), where a patch may return its own instance.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentStringPairFunction implements BiFunction {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed first on every combineStrings call.
     */
    private final DynamicLoginFragment fragment;

    private DynamicLoginFragmentStringPairFunction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static BiFunction of(DynamicLoginFragment fragment) {
        // No instance exists yet, so the receiver passed to PatchProxy is null.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, 30947, new Class[]{DynamicLoginFragment.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, 30947, new Class[]{DynamicLoginFragment.class}, BiFunction.class);
        }
        return new DynamicLoginFragmentStringPairFunction(fragment);
    }

    public Object apply(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, 30946, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, 30946, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Either input that is not a String fails the cast.
        return DynamicLoginFragment.combineStrings(fragment, (String) first, (String) second);
    }
}
