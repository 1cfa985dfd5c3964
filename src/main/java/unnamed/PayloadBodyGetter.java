/*
 * Shared stateless function that reads the body of a StepPayload, after first checking for a
 * PatchProxy redirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadBodyGetter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private PayloadBodyGetter() {
    }

    private static final PayloadBodyGetter INSTANCE = new PayloadBodyGetter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When isSupport reports a redirect, the accessDispatch result is returned and getBody
        // never runs.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30720, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30720, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException here, and a non-StepPayload throws
        // ClassCastException.
        return ((StepPayload) o).getBody();
    }
}
