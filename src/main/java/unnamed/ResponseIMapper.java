/*
 * Stateless step that casts its input to Payload2 and returns the result of calling unwrap() on
 * it, using one shared instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseIMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final ResponseIMapper INSTANCE = new ResponseIMapper();

    private ResponseIMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31322, new Class[]{Object.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31322, new Class[]{Object.class}, Object.class);
        } else {
            // Null input throws NullPointerException, since unwrap is called on it. Other types
            // fail the cast.
            return ((Payload2) value).unwrap();
        }
    }
}
