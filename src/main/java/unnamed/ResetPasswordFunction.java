/*
 * Binds a ResetPasswordFragment, an OpenApi and three further arguments at creation, then on each
 * apply forwards them with two String values to ResetPasswordFragment.requestReset and returns its
 * result. create builds the wrapper unless a supported patch redirect supplies the BiFunction.
 * apply runs once per pair of inputs and reuses the same captured fields each time.
 */
package unnamed;

import com.meituan.passport.ResetPasswordFragment;
import com.meituan.passport.api.OpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetPasswordFunction implements BiFunction {
    public static ChangeQuickRedirect redirect;

    private final ResetPasswordFragment fragment;
    private final OpenApi api;
    /**
     * stringA, sequence and stringB are passed to requestReset in that order, between api and the
     * two apply arguments; swapping them changes which requestReset parameter each one fills.
     */
    private final String stringA;
    private final CharSequence sequence;
    private final String stringB;

    private ResetPasswordFunction(
            final ResetPasswordFragment fragment,
            final OpenApi api,
            final String stringA,
            final CharSequence sequence,
            final String stringB
    ) {
        this.fragment = fragment;
        this.api = api;
        this.stringA = stringA;
        this.sequence = sequence;
        this.stringB = stringB;
    }

    public static BiFunction create(
            final ResetPasswordFragment fragment,
            final OpenApi api,
            final String stringA,
            final CharSequence sequence,
            final String stringB
    ) {
        if (PatchProxy.isSupport(new Object[]{fragment, api, stringA, sequence, stringB}, null, redirect, true, 30727, new Class[]{ResetPasswordFragment.class, OpenApi.class, String.class, CharSequence.class, String.class}, BiFunction.class)) {
            return (BiFunction) PatchProxy.accessDispatch(new Object[]{fragment, api, stringA, sequence, stringB}, null, redirect, true, 30727, new Class[]{ResetPasswordFragment.class, OpenApi.class, String.class, CharSequence.class, String.class}, BiFunction.class);
        }
        return new ResetPasswordFunction(fragment, api, stringA, sequence, stringB);
    }

    @Override
    public Object apply(final Object phoneA, final Object phoneB) {
        if (PatchProxy.isSupport(new Object[]{phoneA, phoneB}, this, redirect, false, 30726, new Class[]{Object.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{phoneA, phoneB}, this, redirect, false, 30726, new Class[]{Object.class, Object.class}, Object.class);
        }
        // Both inputs are cast to String, so a non-String throws ClassCastException while null
        // passes; phoneA is always passed before phoneB.
        return ResetPasswordFragment.requestReset(fragment, this.api, this.stringA, this.sequence, this.stringB, (String) phoneA, (String) phoneB);
    }
}
