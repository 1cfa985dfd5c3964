/*
 * A singleton Function that casts its input to CharSequence and returns
 * BindPhoneActivity.formatText of it, holding no state.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextFormatter implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TextFormatter INSTANCE = new TextFormatter();

    private TextFormatter() {
    }

    public static Function instance() {
        // Returns the one INSTANCE made at class load.
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30556, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30556, new Class[]{Object.class}, Object.class);
        }
        // Any CharSequence passes this cast, such as a String or an EditText's Editable; other
        // types throw ClassCastException.
        return BindPhoneActivity.formatText((CharSequence) t);
    }
}
