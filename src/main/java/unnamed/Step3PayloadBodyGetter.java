/*
 * Shared stateless function that returns the body of each StepPayload, matching PayloadBodyGetter
 * except for the method id it checks with PatchProxy.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step3PayloadBodyGetter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private Step3PayloadBodyGetter() {
    }

    private static final Step3PayloadBodyGetter INSTANCE = new Step3PayloadBodyGetter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A present redirect returns its dispatched value, and getBody is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30607, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30607, new Class[]{Object.class}, Object.class);
        }
        // Null throws NullPointerException, and an input of the wrong type throws
        // ClassCastException.
        return ((StepPayload) o).getBody();
    }
}
