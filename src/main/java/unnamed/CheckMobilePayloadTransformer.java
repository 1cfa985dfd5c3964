/*
 * Stateless function that passes a Payload to CheckMobile.transformPayload and returns the
 * outcome. All callers receive the one shared instance, and call hands over to a patch when
 * redirect is set.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobilePayloadTransformer implements Function {
    public static Function instance() {
        return CheckMobilePayloadTransformer.INSTANCE;
    }

    private CheckMobilePayloadTransformer() {
    }

    /**
     * Eagerly built singleton; with no fields to hold, one copy serves every stream that uses it.
     */
    private static final CheckMobilePayloadTransformer INSTANCE = new CheckMobilePayloadTransformer();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 31916, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 31916, new Class[]{Object.class}, Object.class); }
        // Only a Payload or null gets past the cast; anything else throws ClassCastException.
        return SmsupLoginFragment.CheckMobile.transformPayload((Payload) o);
    }
    public static ChangeQuickRedirect redirect;
}
