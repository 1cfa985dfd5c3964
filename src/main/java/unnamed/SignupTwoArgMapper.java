/*
 * BiFunction that merges two String inputs with a fixed fragment and SignupResult. Each call
 * passes all four to NickSignupFragment.combineSignupInputs and returns its result. Both fixed
 * values are captured by create, so one instance combines every pair it is given with the same
 * result object.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupTwoArgMapper implements BiFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final NickSignupFragment fragment;
    /**
     * Fixed at creation. Every call reuses this same SignupResult rather than receiving a new one.
     */
    private final NickSignupFragment.SignupResult result;

    private SignupTwoArgMapper(NickSignupFragment fragment, NickSignupFragment.SignupResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    public static BiFunction create(NickSignupFragment fragment, NickSignupFragment.SignupResult result) {
        if (PatchProxy.isSupport(new Object[]{fragment, result}, null, patchRedirect, true, 31408, new Class[]{NickSignupFragment.class, NickSignupFragment.SignupResult.class}, BiFunction.class)) {
            return (BiFunction)PatchProxy.accessDispatch(new Object[]{fragment, result}, null, patchRedirect, true, 31408, new Class[]{NickSignupFragment.class, NickSignupFragment.SignupResult.class}, BiFunction.class);
        } else {
            return new SignupTwoArgMapper(fragment, result);
        }
    }

    public Object call(Object first, Object second) {
        // Both arguments are cast to String, first and then second. Either one being another type
        // throws ClassCastException, while null is passed on.
        if (PatchProxy.isSupport(new Object[]{first, second}, this, patchRedirect, false, 31407, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{first, second}, this, patchRedirect, false, 31407, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            return NickSignupFragment.combineSignupInputs(this.fragment, this.result, (String)first, (String)second);
        }
    }
}
