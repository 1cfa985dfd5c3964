/*
 * Stateless singleton Function that casts its input to Payload2 and returns whatever
 * ResetPasswordFragment.testPayload gives for it. Input of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TestPayloadFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TestPayloadFunc INSTANCE = new TestPayloadFunc();

    private TestPayloadFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this method, the patch's dispatched result
        // replaces the body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30648, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30648, new Class[]{Object.class},
                    Object.class);
        }
        return ResetPasswordFragment.testPayload((Payload2) o);
    }
}
