/*
 * A singleton Function whose call casts the input to BindPhoneRequest and returns
 * BindPhoneActivity.handleRequest of that request, unless PatchProxy dispatches the call.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelHandler implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelHandler INSTANCE = new ModelHandler();

    private ModelHandler() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31210, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31210, new Class[]{Object.class}, Object.class);
        }
        // The input must be a BindPhoneRequest or null; anything else throws ClassCastException
        // before handleRequest runs.
        return BindPhoneActivity.handleRequest((BindPhoneRequest) t);
    }
}
