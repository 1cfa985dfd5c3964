/*
 * Shared stateless function that returns the detail of each StepPayload it receives, unless a
 * PatchProxy redirect answers first.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadDetailGetter implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private PayloadDetailGetter() {
    }

    private static final PayloadDetailGetter INSTANCE = new PayloadDetailGetter();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A matched redirect returns its own value in place of getDetail.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30938, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30938, new Class[]{Object.class}, Object.class);
        }
        // Null fails with NullPointerException on the call, and any other type fails the cast with
        // ClassCastException.
        return ((StepPayload) o).getDetail();
    }
}
