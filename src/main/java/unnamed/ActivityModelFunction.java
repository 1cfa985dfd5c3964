/*
 * Binds a BindPhoneActivity into a Function. Its call casts the input to BindPhoneRequest, hands
 * the activity and the request to the static BindPhoneActivity.applyRequest, and returns whatever
 * that yields.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityModelFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhoneActivity activity;

    private ActivityModelFunction(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static Function create(BindPhoneActivity activity) {
        // The static factory passes null as the receiver and true as the static flag; if
        // PatchProxy reports support, the dispatch result is returned instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 30623, new Class[]{BindPhoneActivity.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 30623, new Class[]{BindPhoneActivity.class}, Function.class);
        }
        return new ActivityModelFunction(activity);
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30622, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30622, new Class[]{Object.class}, Object.class);
        }
        // Any input that is not a BindPhoneRequest fails this cast with ClassCastException.
        return BindPhoneActivity.applyRequest(activity, (BindPhoneRequest) t);
    }
}
