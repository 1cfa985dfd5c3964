/*
 * Stateless singleton Function that casts its input to Payload2 and returns whatever
 * ResetPasswordFragment.convertPayload gives for it. Input of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConvertPayloadFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConvertPayloadFunc INSTANCE = new ConvertPayloadFunc();

    private ConvertPayloadFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this method, the result dispatched to the
        // patch is returned instead of running the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30243, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30243, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.convertPayload((Payload2) o);
    }
}
