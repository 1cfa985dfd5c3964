/*
 * A shared Function with no state: each call casts the input to BindPhoneRequest and returns
 * BindPhoneActivity.mapRequest applied to it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelMapper INSTANCE = new ModelMapper();

    private ModelMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        // The Class arrays mirror call's signature, which takes one Object parameter and returns
        // an Object.
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31765, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31765, new Class[]{Object.class}, Object.class);
        }
        return BindPhoneActivity.mapRequest((BindPhoneRequest) t);
    }
}
