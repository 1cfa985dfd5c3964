/*
 * Adapts Step2.combine to the three-argument ThreeArgFunc interface. The inputs arrive as plain
 * Objects and are cast to Boolean before the call. getInstance returns one stateless instance that
 * is created when the class loads.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CombineBooleansFunc implements ThreeArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final CombineBooleansFunc INSTANCE = new CombineBooleansFunc();

    private CombineBooleansFunc() {}

    public static ThreeArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * Argument order matters. The first, second and third values go to combine in those same
     * positions, so a caller must supply name-or-phone, validation-code and password-group
     * readiness in that order. Any non-Boolean argument throws ClassCastException.
     */
    @Override public Object apply(Object nameOrPhoneReady, Object validationCodeReady, Object passwordButtonGroupReady) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{nameOrPhoneReady, validationCodeReady, passwordButtonGroupReady}, this, patchRedirect, false, 30488, new Class[]{Object.class, Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{nameOrPhoneReady, validationCodeReady, passwordButtonGroupReady}, this, patchRedirect, false, 30488, new Class[]{Object.class, Object.class, Object.class}, Object.class);
        } else
            return Step2.combine((Boolean) nameOrPhoneReady, (Boolean) validationCodeReady, (Boolean) passwordButtonGroupReady);
    }
}
