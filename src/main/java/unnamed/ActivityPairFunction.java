package unnamed;

import android.util.Pair;

import com.meituan.passport.RxAppCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one ActivityInput and maps each Pair through mapPairForInput with it.
 */
public final class ActivityPairFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private final ActivityInput input;

    private ActivityPairFunction(final ActivityInput input) {
        this.input = input;
    }

    public static Function create(final ActivityInput input) {
        // Static factory: the patch check gets null and true, because no instance exists yet.
        if (PatchProxy.isSupport(new Object[]{input}, null, redirect, true, 31929, new Class[]{ActivityInput.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{input}, null, redirect, true, 31929, new Class[]{ActivityInput.class}, Function.class);
        }
        return new ActivityPairFunction(input);
    }

    @Override
    public Object call(final Object pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, redirect, false, 31928, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, this, redirect, false, 31928, new Class[]{Object.class}, Object.class);
        }
        // The captured input goes first, then the Pair. A non-Pair value throws
        // ClassCastException.
        return RxAppCompatActivity.mapPairForInput(this.input, (Pair) pair);
    }
}
