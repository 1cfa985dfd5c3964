/*
 * Shared stateless function that maps a StepPayload to its state, with the PatchProxy redirect
 * checked before the getter.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadStateGetter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private PayloadStateGetter() {
    }

    private static final PayloadStateGetter INSTANCE = new PayloadStateGetter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When a redirect is present, getState is skipped and the dispatched value is returned.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31530, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31530, new Class[]{Object.class}, Object.class);
        }
        // The input cannot be null, which throws NullPointerException, and must be a StepPayload,
        // else ClassCastException.
        return ((StepPayload) o).getState();
    }
}
