/*
 * A shared, stateless Function that casts its input to Long and returns BindPhoneActivity.mapLong
 * of that value.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LongMapper INSTANCE = new LongMapper();

    private LongMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31513, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31513, new Class[]{Object.class}, Object.class);
        }
        // An Integer input fails this cast even though it is numeric, because boxed types are not
        // converted into each other.
        return BindPhoneActivity.mapLong((Long) t);
    }
}
