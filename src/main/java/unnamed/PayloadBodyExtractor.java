/*
 * A stateless singleton Function that casts its input to Payload2 and returns that object's
 * getBody result.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayloadBodyExtractor implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayloadBodyExtractor INSTANCE = new PayloadBodyExtractor();

    private PayloadBodyExtractor() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31585, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31585, new Class[]{Object.class}, Object.class);
        }
        // Unlike the mappers backed by BindPhoneActivity, this one reads the value directly; a
        // null input throws NullPointerException on getBody.
        return ((Payload2) t).getBody();
    }
}
