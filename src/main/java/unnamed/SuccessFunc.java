/*
 * Maps a Result to the value its success method returns. The mapping is packaged as a single
 * shared, stateless OneArgFunc.
 */
package unnamed;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SuccessFunc implements OneArgFunc {
    public static ChangeQuickRedirect patchRedirect;
    private static final SuccessFunc INSTANCE = new SuccessFunc();

    private SuccessFunc() {}

    public static OneArgFunc getInstance() {
        return INSTANCE;
    }

    /**
     * success is called directly on the cast argument, so a null result throws
     * NullPointerException and a non-Result throws ClassCastException.
     */
    @Override public Object call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 30476, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 30476, new Class[]{Object.class}, Object.class);
        } else
            return ((Result) result).success();
    }
}
