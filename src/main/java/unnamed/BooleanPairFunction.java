/*
 * Shared stateless BiFunction that merges two Boolean inputs through
 * DynamicLoginFragment.combineFlags and returns the merged value.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanPairFunction implements BiFunction {
    public static ChangeQuickRedirect patchRedirect;
    private static final BooleanPairFunction INSTANCE = new BooleanPairFunction();

    private BooleanPairFunction() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o, Object o2) {
        // Argument order is kept, o first and o2 second; when PatchProxy.isSupport accepts the
        // call, accessDispatch's result is returned instead of combineFlags being called.
        return (!PatchProxy.isSupport(new Object[]{o, o2}, this, patchRedirect, false, 31340, new Class[]{Object.class, Object.class}, Object.class)) ? DynamicLoginFragment.combineFlags((Boolean) o, (Boolean) o2) : (Object) PatchProxy.accessDispatch(new Object[]{o, o2}, this, patchRedirect, false, 31340, new Class[]{Object.class, Object.class}, Object.class);
    }
}
