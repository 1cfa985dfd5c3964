/*
 * Function bound to one NickSignupFragment. It casts each input to NickSignupFragment.SignupResult
 * and returns NickSignupFragment.mapSignupResultForFragment for that fragment and result. Unlike
 * the singleton SignupResult mappers it needs the fragment, so each create call makes a new
 * instance.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignupResultAMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final NickSignupFragment fragment;

    private SignupResultAMapper(NickSignupFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(NickSignupFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 31692, new Class[]{NickSignupFragment.class}, Function.class)) {
            return (Function)PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 31692, new Class[]{NickSignupFragment.class}, Function.class);
        } else {
            return new SignupResultAMapper(fragment);
        }
    }

    public Object call(Object value) {
        // Input of another type throws ClassCastException, and null reaches the helper as null. An
        // installed patch returns its own result instead.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31691, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31691, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.mapSignupResultForFragment(this.fragment, (NickSignupFragment.SignupResult) value);
        }
    }
}
