/*
 * Reads the value out of a Payload2 through a single shared Function with no state, giving any
 * PatchProxy patch the first chance to answer.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemValueFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ItemValueFunction instance = new ItemValueFunction();

    private ItemValueFunction() {
    }

    public static Function get() {
        return instance;
    }

    @Override
    public Object call(Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, false, 30327, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, false, 30327, new Class[]{Object.class}, Object.class);
        } else {
            // A null payload throws NullPointerException at getValue, and a non-Payload2 one
            // throws ClassCastException.
            return ((Payload2) payload).getValue();
        }
    }
}
