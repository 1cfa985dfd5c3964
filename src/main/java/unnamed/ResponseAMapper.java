/*
 * Stateless step that casts its input to Payload2 and returns NickSignupFragment.mapPayload of it.
 * The single eagerly built instance is shared by every caller.
 */
package unnamed;

import com.meituan.passport.NickSignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseAMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseAMapper INSTANCE = new ResponseAMapper();

    private ResponseAMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        // Non-Payload2 input throws ClassCastException. A patch on patchRedirect answers instead
        // of the helper.
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30921, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30921, new Class[]{Object.class}, Object.class);
        } else {
            return NickSignupFragment.mapPayload((Payload2) value);
        }
    }
}
