/*
 * Function that ties a NickSignupFragment and a CachedStringSource to a pipeline step. Each call
 * passes both, with the untouched input, to NickSignupFragment.mapWithStringSource and returns its
 * result. Both references are captured once by create and reused on every call, so the step keeps
 * them reachable for as long as it lives.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NickSignupCmhMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final NickSignupFragment fragment;
    /**
     * Shared with whoever created it. This class only reads the reference and never replaces it.
     */
    private final CachedStringSource helper;

    private NickSignupCmhMapper(NickSignupFragment fragment, CachedStringSource helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    public static Function create(NickSignupFragment fragment, CachedStringSource helper) {
        if (PatchProxy.isSupport(new Object[]{fragment, helper}, null, patchRedirect, true, 30612, new Class[]{NickSignupFragment.class, CachedStringSource.class}, Function.class)) {
            return (Function)PatchProxy.accessDispatch(new Object[]{fragment, helper}, null, patchRedirect, true, 30612, new Class[]{NickSignupFragment.class, CachedStringSource.class}, Function.class);
        } else {
            return new  NickSignupCmhMapper(fragment, helper);
        }
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30611, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30611, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.mapWithStringSource(this.fragment, this.helper, value);
        }
    }
}
