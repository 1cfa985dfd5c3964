/*
 * Stateless function that forwards a Payload to CheckMobile.convertPayload and returns its result
 * unchanged. Every caller shares the single instance, and call defers to a patch when redirect is
 * set.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobilePayloadConverter implements Function {
    public static Function instance() {
        return CheckMobilePayloadConverter.INSTANCE;
    }

    private CheckMobilePayloadConverter() {
    }

    /**
     * Created once at class load; it carries no state, so sharing it across callers adds no
     * coupling.
     */
    private static final CheckMobilePayloadConverter INSTANCE = new CheckMobilePayloadConverter();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 30326, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 30326, new Class[]{Object.class}, Object.class); }
        // The cast requires a Payload or null; any other input throws ClassCastException.
        return SmsupLoginFragment.CheckMobile.convertPayload((Payload) o);
    }
    public static ChangeQuickRedirect redirect;
}
