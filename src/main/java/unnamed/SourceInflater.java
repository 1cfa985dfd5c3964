/*
 * Stateless singleton Function that maps a Payload2 to the value of
 * CachedStringSource.unwrapResponse, with PatchProxy able to take over each call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SourceInflater implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final SourceInflater instance = new SourceInflater();

    private SourceInflater() {
    }

    /**
     * Always returns the same instance, created during class initialization, because the class
     * holds no per-call state.
     */
    public static Function getInstance() {
        return instance;
    }

    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 31639, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 31639, new Class[]{Object.class}, Object.class);
        } else {
            return CachedStringSource.unwrapResponse((Payload2) payload);
        }
    }
}
