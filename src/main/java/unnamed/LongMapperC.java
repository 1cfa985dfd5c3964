/*
 * Shared stateless Function that casts its input to Long and returns DynamicLoginFragment.mapTick
 * of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongMapperC implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final LongMapperC INSTANCE = new LongMapperC();

    private LongMapperC() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // mapTick is skipped; a non-Long input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31534, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.mapTick((Long) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31534, new Class[]{Object.class}, Object.class);
    }
}
