/*
 * Stateless singleton Function that returns getCode() of its input cast to Payload2; a patch on
 * patchRedirect can replace that mapping.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultCodeExtractor implements Function {

    public static ChangeQuickRedirect patchRedirect;
    private static final ResultCodeExtractor instance = new ResultCodeExtractor();

    private ResultCodeExtractor() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31158, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31158, new Class[]{Object.class}, Object.class);
        }
        // A null input throws NullPointerException at getCode(), and an input that is not a
        // Payload2 throws ClassCastException.
        return ((Payload2)t).getCode();
    }
}
