/*
 * Stateless function that reads getValue() from a Payload and returns it. One shared instance
 * serves all callers, and a patch on redirect can intercept call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultValueGetter implements Function {
    public static Function instance() {
        return ResultValueGetter.INSTANCE;
    }

    private ResultValueGetter() {
    }

    /**
     * Eagerly built and fieldless, so sharing it between streams couples nothing.
     */
    private static final ResultValueGetter INSTANCE = new ResultValueGetter();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 30257, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 30257, new Class[]{Object.class}, Object.class); }
        // Input must be a Payload; null throws NullPointerException on the call, and other types
        // throw ClassCastException.
        return ((Payload) o).getValue();
    }
    public static ChangeQuickRedirect redirect;
}
