/*
 * BiFunction bound to a login fragment and an EditText; each apply merges two incoming strings
 * with the field's current text through DynamicLoginFragment.combineWithText. Instances come only
 * from of(), which a patch may answer instead.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicLoginFragmentFieldsFunction implements BiFunction {
    /**
     * Patch hook read by PatchProxy; never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DynamicLoginFragment fragment;
    /**
     * The view is held rather than its text, so the text is read afresh on every apply and follows
     * later edits.
     */
    private final EditText text;

    private DynamicLoginFragmentFieldsFunction(DynamicLoginFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static BiFunction of(DynamicLoginFragment fragment, EditText text) {
        // The factory is static, so PatchProxy is given a null receiver.
        if (PatchProxy.isSupport(new Object[]{fragment, text}, null, changeQuickRedirect, true, 31488, new Class[]{DynamicLoginFragment.class, EditText.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, text}, null, changeQuickRedirect, true, 31488, new Class[]{DynamicLoginFragment.class, EditText.class}, BiFunction.class);
        }
        return new DynamicLoginFragmentFieldsFunction(fragment, text);
    }

    public Object apply(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, 31487, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, 31487, new Class[]{Object.class, Object.class}, Object.class);
        }
        // The current text passes through mapText before combineWithText sees it, and it goes in
        // ahead of the two cast inputs.
        return DynamicLoginFragment.combineWithText(fragment, DynamicLoginFragment.mapText(text.getText()), (String) first, (String) second);
    }
}
