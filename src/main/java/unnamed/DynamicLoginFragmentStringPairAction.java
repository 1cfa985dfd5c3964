/*
 * BiFunction bound to a fragment and a fixed string; apply casts two inputs to String and returns
 * DynamicLoginFragment.combineWithText with the bound fragment and string placed ahead of them.
 * Unlike the fields function, the text here is captured once and does not follow later edits.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentStringPairAction implements BiFunction {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment fragment;
    /**
     * Captured in of() and reused unchanged on every apply.
     */
    private final String text;

    private DynamicLoginFragmentStringPairAction(DynamicLoginFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static BiFunction of(DynamicLoginFragment fragment, String text) {
        // Static factory, so the receiver given to PatchProxy is null.
        if (PatchProxy.isSupport(new Object[]{fragment, text}, null, changeQuickRedirect, true, 31965, new Class[]{DynamicLoginFragment.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, text}, null, changeQuickRedirect, true, 31965, new Class[]{DynamicLoginFragment.class, String.class}, BiFunction.class);
        }
        return new DynamicLoginFragmentStringPairAction(fragment, text);
    }

    public Object apply(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, 31964, new Class[]{Object.class, Object.class}, Object.class)) {
            // A supported patch supplies the result, and combineWithText is skipped.
            return (Object) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, 31964, new Class[]{Object.class, Object.class}, Object.class);
        }
        return DynamicLoginFragment.combineWithText(fragment, text, (String) first, (String) second);
    }
}
