/*
 * Shared stateless Function that casts its input to Boolean and returns
 * DynamicLoginFragment.mapFlag of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanMapperB implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanMapperB INSTANCE = new BooleanMapperB();

    private BooleanMapperB() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // mapFlag is skipped; a non-Boolean input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30805, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.mapFlag((Boolean) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30805, new Class[]{Object.class}, Object.class);
    }
}
