/*
 * Exposes Step2.bindPhone as a OneArgFunc that takes a BindPhoneRequest. On the unpatched path it
 * returns whatever bindPhone returns. One shared instance serves every caller.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final ModelFunc INSTANCE = new ModelFunc();

    private ModelFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * The model is cast to BindPhoneRequest, so any other type throws ClassCastException before
     * bindPhone is called.
     */
    @Override public Object call(Object model) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{model}, this, patchRedirect, false, 31444, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{model}, this, patchRedirect, false, 31444, new Class[]{Object.class}, Object.class);
        } else
            return Step2.bindPhone((BindPhoneRequest) model);
    }
}
