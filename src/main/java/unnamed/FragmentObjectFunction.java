/*
 * Shared, stateless Function that returns CaptchaDialogFragment.mapObject of each input with no
 * cast, unless a patch on patchRedirect handles the call.
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentObjectFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly when the class loads; the instance has no fields, so one instance serves
     * every caller.
     */
    private static final FragmentObjectFunction instance = new FragmentObjectFunction();

    private FragmentObjectFunction() {
    }

    public static Function instance() {
        return instance;
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31033, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31033, new Class[]{Object.class}, Object.class);
        }
        return CaptchaDialogFragment.mapObject(t);
    }
}
