/*
 * Adapts a BindPhoneActivity into a one-argument Function. create binds the activity, and each
 * call casts its input to Long, passes the activity and that value to the static
 * BindPhoneActivity.mapActivityLong, and returns the result.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityLongCaller implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhoneActivity activity;

    private ActivityLongCaller(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static Function create(BindPhoneActivity activity) {
        // When PatchProxy.isSupport accepts the static changeQuickRedirect for this factory,
        // accessDispatch builds the result instead of the constructor.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31364, new Class[]{BindPhoneActivity.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31364, new Class[]{BindPhoneActivity.class}, Function.class);
        }
        return new ActivityLongCaller(activity);
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31363, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31363, new Class[]{Object.class}, Object.class);
        }
        // A non-Long input throws ClassCastException here, while null passes the cast and reaches
        // mapActivityLong.
        return BindPhoneActivity.mapActivityLong(activity, (Long) t);
    }
}
