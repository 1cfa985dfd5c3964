/*
 * Stateless singleton BiFunction that builds an android.util.Pair from its two arguments, with o1
 * first and o2 second, each cast to CharSequence. An argument of any other type throws
 * ClassCastException, while null passes the casts.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PairCharSequencesFunc implements BiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PairCharSequencesFunc INSTANCE = new PairCharSequencesFunc();

    private PairCharSequencesFunc() {
    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1, Object o2) {
        // The patched implementation wins whenever the changeQuickRedirect hook supports it.
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 30628, new Class[]{Object.class, Object.class},
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 30628,
                    new Class[]{Object.class, Object.class}, Object.class);
        }
        return Pair.create((CharSequence) o1, (CharSequence) o2);
    }
}
