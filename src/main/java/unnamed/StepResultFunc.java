/*
 * Exposes Step2.extractResult as a OneArgFunc taking a Payload2. getInstance returns the one
 * stateless instance created when the class loads.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StepResultFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final StepResultFunc INSTANCE = new StepResultFunc();

    private StepResultFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is cast to Payload2 for extractResult. Other types throw ClassCastException,
     * and the method's return value is passed back unchanged.
     */
    @Override public Object call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 31900, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 31900, new Class[]{Object.class}, Object.class);
        } else
            return Step2.extractResult((Payload2) result);
    }
}
