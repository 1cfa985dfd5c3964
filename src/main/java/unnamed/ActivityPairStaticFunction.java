/*
 * Converts an android.util.Pair into whatever RxAppCompatActivity.mapPair returns, for use
 * wherever a Function is expected; getInstance hands out the single eagerly built instance.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.RxAppCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stateless: one shared instance maps every Pair through mapPair.
 */
public final class ActivityPairStaticFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private static final ActivityPairStaticFunction instance = new ActivityPairStaticFunction();

    private ActivityPairStaticFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object pair) {
        // A supported patch redirect takes over the call and its result is returned; otherwise the
        // argument must be a Pair or the cast throws ClassCastException.
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 31498, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 31498, new Class[]{Object.class}, Object.class);
        }
        return RxAppCompatActivity.mapPair((Pair) pair);
    }
}
