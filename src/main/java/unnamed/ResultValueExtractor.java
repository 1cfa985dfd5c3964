/*
 * Stateless singleton Function that returns getValue() of its input cast to Payload2, unless a
 * patch on patchRedirect handles the call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultValueExtractor implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final ResultValueExtractor instance = new ResultValueExtractor();

    private ResultValueExtractor() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31133, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31133, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException at getValue(), and an input that is not a
        // Payload2 throws ClassCastException.
        return ((Payload2)t).getValue();
    }
}
