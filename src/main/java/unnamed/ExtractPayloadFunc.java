/*
 * Stateless singleton Function that casts its input to Payload2 and returns whatever
 * ResetPasswordFragment.extractPayload gives for it. Input of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExtractPayloadFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ExtractPayloadFunc INSTANCE = new ExtractPayloadFunc();

    private ExtractPayloadFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this method, the result dispatched to the
        // patch is returned instead of running the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30709, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30709, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.extractPayload((Payload2) o);
    }
}
