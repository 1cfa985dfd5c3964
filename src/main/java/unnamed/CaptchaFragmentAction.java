/*
 * Consumer that holds one CaptchaDialogFragment from creation. On each call it passes that
 * fragment and the incoming value, cast to Void, to the static
 * CaptchaDialogFragment.handleFragmentEvent. The constructor is private, so instances come from
 * of() or from a patch that takes over of().
 */
package unnamed;

import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaFragmentAction implements Consumer {

    public static ChangeQuickRedirect patchRedirect;
    private final CaptchaDialogFragment fragment;

    private CaptchaFragmentAction(CaptchaDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer of(CaptchaDialogFragment fragment) {
        // This is a static entry, so PatchProxy gets a null target and the true flag, and a
        // patched factory may hand back a different Consumer.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 31022, new Class[]{CaptchaDialogFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 31022, new Class[]{CaptchaDialogFragment.class}, Consumer.class);
        } else {
            return new CaptchaFragmentAction(fragment);
        }
    }

    public void call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, 31021, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, 31021, new Class[]{Object.class}, Void.TYPE);
        } else {
            // Void has no instances, so only a null input gets past this cast; any other value
            // throws ClassCastException.
            CaptchaDialogFragment.handleFragmentEvent(fragment, (Void) t);
        }
    }
}
