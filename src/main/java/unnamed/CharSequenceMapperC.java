/*
 * Shared stateless Function that casts its input to CharSequence and returns
 * DynamicLoginFragment.convertText of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceMapperC implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequenceMapperC INSTANCE = new CharSequenceMapperC();

    private CharSequenceMapperC() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // convertText is skipped; a non-CharSequence input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 30619, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.convertText((CharSequence) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 30619, new Class[]{Object.class}, Object.class);
    }
}
