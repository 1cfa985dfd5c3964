/*
 * Adapts LoginFragment.combineFlags to BiFunction through one shared stateless instance from
 * get(), with a hook that lets a patch take over apply.
 */
package unnamed;

import com.meituan.passport.LoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanPairCheckFunction implements BiFunction {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final BooleanPairCheckFunction instance = new BooleanPairCheckFunction();

    private BooleanPairCheckFunction() {
    }

    public static BiFunction get() {
        return instance;
    }

    @Override
    public Object apply(Object one, Object two) {
        // When PatchProxy finds a matching patch, the patch supplies the result and combineFlags
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{one, two}, this, changeQuickRedirect, false, 31189, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{one, two}, this, changeQuickRedirect, false, 31189, new Class[]{Object.class, Object.class}, Object.class);
        } else {
            // Each argument must be a Boolean or null; any other type throws ClassCastException
            // here.
            return LoginFragment.combineFlags((Boolean) one, (Boolean) two);
        }
    }
}
