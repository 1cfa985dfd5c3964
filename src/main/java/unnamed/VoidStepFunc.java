/*
 * Exposes Step2.voidStep as a shared, stateless OneArgFunc that takes a Void signal. getInstance
 * returns the one instance built when the class loads.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoidStepFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final VoidStepFunc INSTANCE = new VoidStepFunc();

    private VoidStepFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * Only null survives the cast to Void, since Void has no ordinary instances. voidStep's return
     * value is passed back as the result.
     */
    @Override public Object call(Object aVoid) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, patchRedirect, false, 30984, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{aVoid}, this, patchRedirect, false, 30984, new Class[]{Object.class}, Object.class);
        } else
            return Step2.voidStep((Void) aVoid);
    }
}
