/*
 * Maps a Result to what its success() returns, through one shared stateless instance from
 * getInstance; call first lets PatchProxy take over when it reports support.
 */
package unnamed;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultSuccessFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ResultSuccessFunction INSTANCE = new ResultSuccessFunction();

    private ResultSuccessFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public Object call(Object result) {
        // If PatchProxy reports support, its dispatched value is returned and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 31269, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 31269, new Class[]{Object.class}, Object.class);
        }
        // The unchecked cast throws ClassCastException for a non-Result argument, and a null
        // argument throws NullPointerException.
        return ((Result) result).success();
    }
}
