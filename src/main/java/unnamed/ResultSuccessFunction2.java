/*
 * Maps a Result to the value of its success method, through one shared Function instance with no
 * fields of its own.
 */
package unnamed;

import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultSuccessFunction2 implements Function {
    public static ChangeQuickRedirect redirect;

    private static final ResultSuccessFunction2 instance = new ResultSuccessFunction2();

    private ResultSuccessFunction2() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, 31868, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, 31868, new Class[]{Object.class}, Object.class);
        }
        // Unless a supported patch redirect answered first, null throws NullPointerException at
        // success and a non-Result throws ClassCastException.
        return ((Result) result).success();
    }
}
