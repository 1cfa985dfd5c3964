/*
 * A singleton Function that returns getBody of its input cast to Payload2. Its call body matches
 * PayloadBodyExtractor's, differing only in the number given to PatchProxy.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadBodyReader implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadBodyReader INSTANCE = new PayloadBodyReader();

    private PayloadBodyReader() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31315, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31315, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException here, and a non-Payload2 input throws
        // ClassCastException.
        return ((Payload2) t).getBody();
    }
}
