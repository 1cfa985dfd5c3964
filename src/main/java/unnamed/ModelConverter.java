/*
 * A singleton Function that casts each input to BindPhoneRequest and returns the result of
 * BindPhoneActivity.convertRequest on it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelConverter implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelConverter INSTANCE = new ModelConverter();

    private ModelConverter() {
    }

    /**
     * The instance is built once at class load and holds no fields, so one object serves every
     * caller.
     */
    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30807, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30807, new Class[]{Object.class}, Object.class);
        }
        return BindPhoneActivity.convertRequest((BindPhoneRequest) t);
    }
}
