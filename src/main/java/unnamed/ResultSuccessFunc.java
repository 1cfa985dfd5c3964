/*
 * Exposes a single stateless Function that maps a passport Result to the value of its success
 * method. Callers obtain it through getInstance rather than the private constructor.
 */
package unnamed;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultSuccessFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ResultSuccessFunc INSTANCE = new ResultSuccessFunc();

    private ResultSuccessFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Casts to Result before calling success. When PatchProxy reports a redirect, its dispatched
     * return value is used instead.
     */
    public Object call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 31319, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 31319, new Class[]{Object.class}, Object.class);
        } else {
            return ((Result) result).success();
        }
    }
}
