/*
 * Consumer bound to a DynamicLoginFragment that forwards each tips-dialog event, with that
 * fragment, to DynamicLoginFragment.handleTipsDialog; it returns nothing, so any effect happens
 * inside handleTipsDialog.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentTipsAction implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held for the life of this Consumer and passed unchanged to every handleTipsDialog call.
     */
    private final DynamicLoginFragment fragment;

    private FragmentTipsAction(DynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new instance tied to the given fragment, unless PatchProxy.isSupport
     * accepts the call, in which case accessDispatch supplies the Consumer.
     */
    public static Consumer of(DynamicLoginFragment fragment) {
        return (!PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 31903, new Class[]{DynamicLoginFragment.class}, Consumer.class)) ? new FragmentTipsAction(fragment) : (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 31903, new Class[]{DynamicLoginFragment.class}, Consumer.class);
    }

    @Override
    public void call(Object o) {
        // Only AlertDialogFragment.SimpleTipsWithKnownButton inputs pass the cast. When a patch
        // supports this method, the local body is skipped.
        if (!PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, 31902, new Class[]{Object.class}, Void.TYPE)) {
            DynamicLoginFragment.handleTipsDialog(fragment, (SimpleTipsWithKnownButton) o);
        } else {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, 31902, new Class[]{Object.class}, Void.TYPE);
        }
    }
}
