/*
 * A stateless singleton that turns a BindPhoneRequest into whatever
 * BindPhoneActivity.serializeRequest returns, casting the raw input first.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelSerializer implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelSerializer INSTANCE = new ModelSerializer();

    private ModelSerializer() {
    }

    /**
     * Returns the eagerly created INSTANCE; every caller shares it, and it holds no fields.
     */
    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30803, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30803, new Class[]{Object.class}, Object.class);
        }
        // An input of the wrong type fails at this cast, before serializeRequest is entered.
        return BindPhoneActivity.serializeRequest((BindPhoneRequest) t);
    }
}
