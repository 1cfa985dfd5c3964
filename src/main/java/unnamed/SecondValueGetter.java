/*
 * Stateless function that returns a Payload's getSecondValue() result. It is the counterpart of
 * the getValue readers. One shared instance serves every caller, and call can be taken over by a
 * patch on redirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondValueGetter implements Function {
    public static Function instance() {
        return SecondValueGetter.INSTANCE;
    }

    private SecondValueGetter() {
    }

    /**
     * Built once at class load and shared, since the function keeps no state.
     */
    private static final SecondValueGetter INSTANCE = new SecondValueGetter();

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, redirect, false, 31358, new Class[]{Object.class}, Object.class)) { return (Object)PatchProxy.accessDispatch(new Object[]{o}, this, redirect, false, 31358, new Class[]{Object.class}, Object.class); }
        // Null input throws NullPointerException, and a non-Payload throws ClassCastException.
        return ((Payload) o).getSecondValue();
    }
    public static ChangeQuickRedirect redirect;
}
