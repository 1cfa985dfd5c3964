/*
 * Stateless function that returns the first value held by a Payload via getValue(). Every caller
 * shares one instance, and call defers to a patch when redirect is set.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultValueReader implements Function {
    public static Function instance() {
        return ResultValueReader.INSTANCE;
    }

    private ResultValueReader() {
    }

    /**
     * One instance built at class load; with no state, it is returned by each instance() call.
     */
    private static final ResultValueReader INSTANCE = new ResultValueReader();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 31983, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 31983, new Class[]{Object.class}, Object.class); }
        // Null input throws NullPointerException, and a non-Payload throws ClassCastException.
        return ((Payload) o).getValue();
    }
    public static ChangeQuickRedirect redirect;
}
