/*
 * Wraps a Step2 in a OneArgAction. When the action receives a dialog object, it calls
 * Step2.showTips with the captured step and that dialog. The constructor is private, so create is
 * the way in, and unless a patch takes over, each call to create returns a new wrapper bound to
 * its own step.
 */
package unnamed;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogAction implements OneArgAction {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The Step2 that showTips is invoked with; it stays fixed for the life of the action.
     */
    private final Step2 step;

    private DialogAction(Step2 step) {
        this.step = step;
    }

    public static OneArgAction create(Step2 step) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step}, null, patchRedirect, true, 31435, new Class[]{Step2.class}, OneArgAction.class)) {
            return (OneArgAction) PatchProxy.accessDispatch(new Object[]{step}, null, patchRedirect, true, 31435, new Class[]{Step2.class}, OneArgAction.class);
        } else
            return new DialogAction(step);
    }

    /**
     * The incoming object must be a SimpleTipsWithKnownButton or null, otherwise the cast throws
     * ClassCastException.
     */
    @Override public void call(Object dialog) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 31434, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 31434, new Class[]{Object.class}, Void.TYPE);
        } else
            Step2.showTips(step, (SimpleTipsWithKnownButton) dialog);
    }
}
