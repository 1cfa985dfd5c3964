/*
 * Shared stateless function that extracts a StepPayload's body exactly as Step3PayloadBodyGetter
 * does, but keeps its own PatchProxy method id, so the two can be redirected separately.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step3PayloadBodyGetterAlt implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private Step3PayloadBodyGetterAlt() {
    }

    private static final Step3PayloadBodyGetterAlt INSTANCE = new Step3PayloadBodyGetterAlt();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // If the redirect is installed, it answers in place of the getBody call.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30837, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30837, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException, and a non-StepPayload throws
        // ClassCastException at the cast.
        return ((StepPayload) o).getBody();
    }
}
