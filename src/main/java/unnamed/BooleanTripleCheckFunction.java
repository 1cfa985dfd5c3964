/*
 * Adapts SmsupLoginFragment$CheckMobile.combineFlags to the three-argument Func3 interface through
 * one shared instance, casting each of the three inputs to Boolean and passing them on in the
 * order received.
 */
package unnamed;

import com.meituan.passport.SmsupLoginFragment$CheckMobile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanTripleCheckFunction implements Func3 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; the private constructor leaves getInstance as the only
     * source of instances.
     */
    private static final BooleanTripleCheckFunction INSTANCE = new BooleanTripleCheckFunction();

    private BooleanTripleCheckFunction() {
    }

    public static Func3 getInstance() {
        return INSTANCE;
    }

    public Object call(Object first, Object second, Object third) {
        // Both PatchProxy calls get the same argument array and type list, so a redirected call
        // sees all three inputs in their original order.
        if (PatchProxy.isSupport(new Object[]{first, second, third}, this, patchRedirect, false, 30841, new Class[]{Object.class, Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{first, second, third}, this, patchRedirect, false, 30841, new Class[]{Object.class, Object.class, Object.class}, Object.class);
        }
        // Argument order matters to combineFlags: first, second, third stay in place. Any
        // non-Boolean input throws ClassCastException, while null passes the casts.
        return SmsupLoginFragment$CheckMobile.combineFlags((Boolean) first, (Boolean) second, (Boolean) third);
    }
}
