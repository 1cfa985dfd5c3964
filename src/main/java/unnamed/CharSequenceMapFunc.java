/*
 * Adapts Step2.mapText to the OneArgFunc interface so it can be passed where a function object is
 * expected. The class creates one instance when it loads, and getInstance returns that instance.
 * It holds no per-call state.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceMapFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequenceMapFunc INSTANCE = new CharSequenceMapFunc();

    private CharSequenceMapFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * The value must be a CharSequence or null. Any other type makes the cast throw
     * ClassCastException before mapText runs.
     */
    @Override public Object call(Object value) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30220, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30220, new Class[]{Object.class}, Object.class);
        } else
            return Step2.mapText((CharSequence) value);
    }
}
