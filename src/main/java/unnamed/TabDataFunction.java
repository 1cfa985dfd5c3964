/*
 * Maps a Payload2 to tab data via LoginTabFragment.toTabData, exposed as one shared stateless
 * Function from get() that PatchProxy can override.
 */
package unnamed;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabDataFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TabDataFunction instance = new TabDataFunction();

    private TabDataFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object integerIntegerPayload2) {
        if (PatchProxy.isSupport(new Object[]{integerIntegerPayload2}, this, changeQuickRedirect, false, 31293, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{integerIntegerPayload2}, this, changeQuickRedirect, false, 31293, new Class[]{Object.class}, Object.class);
        } else {
            // The cast is to the raw Payload2 type, so its contents are not type-checked here;
            // other types throw ClassCastException.
            return LoginTabFragment.toTabData((Payload2) integerIntegerPayload2);
        }
    }
}
