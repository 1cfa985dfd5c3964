/*
 * Stateless step that casts its input to Payload2 and returns its extract() result, exactly as
 * ResponseCMapper does, through its own shared instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseCMapperB implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseCMapperB INSTANCE = new ResponseCMapperB();

    private ResponseCMapperB() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 30500, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 30500, new Class[]{Object.class}, Object.class);
        } else {
            // Null throws NullPointerException because extract is called on it directly. A
            // non-Payload2 throws ClassCastException.
            return ((Payload2) value).extract();
        }
    }
}
