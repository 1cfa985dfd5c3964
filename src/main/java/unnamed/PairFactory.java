/*
 * Shared stateless function that pairs its two inputs, in order, into an android.util.Pair of
 * CharSequences, unless a PatchProxy redirect takes the call.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PairFactory implements BiFunction {
    public static ChangeQuickRedirect patchRedirect;
    private PairFactory() {
    }

    private static final PairFactory INSTANCE = new PairFactory();

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o, Object o2) {
        // A redirect found here replaces the body, so the id and type arrays given to isSupport
        // and accessDispatch must match.
        if (PatchProxy.isSupport(new Object[]{o, o2}, this, patchRedirect, false, 31201, new Class[]{Object.class, Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{o, o2}, this, patchRedirect, false, 31201, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Each input must be a CharSequence or null, else ClassCastException; o becomes first and
        // o2 second.
        return new Pair<>((CharSequence) o, (CharSequence) o2);
    }
}
