/*
 * Shared stateless Function that casts its input to CharSequence and returns
 * DynamicLoginFragment.mapText of it.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CharSequenceMapperB implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private static final CharSequenceMapperB INSTANCE = new CharSequenceMapperB();

    private CharSequenceMapperB() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When PatchProxy.isSupport accepts the call, accessDispatch's result is returned and
        // mapText is skipped; a non-CharSequence input throws ClassCastException.
        return (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31206, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.mapText((CharSequence) o) : (Object) PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31206, new Class[]{Object.class}, Object.class);
    }
}
