/*
 * A singleton Function that casts its input to BindPhoneRequest and returns
 * BindPhoneActivity.validateRequest of it; the returned type is whatever that helper gives.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelValidator implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelValidator INSTANCE = new ModelValidator();

    private ModelValidator() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30652, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30652, new Class[]{Object.class}, Object.class);
        }
        // A null request passes the cast and reaches validateRequest as null.
        return BindPhoneActivity.validateRequest((BindPhoneRequest) t);
    }
}
