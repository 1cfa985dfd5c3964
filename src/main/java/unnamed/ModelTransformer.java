/*
 * A stateless singleton Function that casts its input to BindPhoneRequest and returns
 * BindPhoneActivity.transformRequest of it.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModelTransformer implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ModelTransformer INSTANCE = new ModelTransformer();

    private ModelTransformer() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        // Passing this as the receiver and false as the static flag marks an instance-method call
        // to PatchProxy, unlike the static create factories, which pass null and true.
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30756, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30756, new Class[]{Object.class}, Object.class);
        }
        return BindPhoneActivity.transformRequest((BindPhoneRequest) t);
    }
}
