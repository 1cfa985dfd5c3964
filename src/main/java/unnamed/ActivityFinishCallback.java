/*
 * Turns a dialog button click into the pay flow's exit step. create captures an activity and an
 * optional target class, and onClick passes both, with the clicked dialog, to
 * PayFlowUtils.dismissAndFinish, which dismisses the dialog and then finishes the activity or
 * starts the target class.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityFinishCallback implements BasePayDialog.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Activity activity;
    private final Class targetClass;

    private ActivityFinishCallback(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    public static BasePayDialog.OnClickListener create(Activity activity, Class targetClass) {
        // When PatchProxy reports a replacement for this method through patchRedirect, the
        // replacement's result is returned instead, and the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[]{activity, targetClass}, null, patchRedirect, true, 22796, new Class[]{Activity.class, Class.class}, BasePayDialog.OnClickListener.class)) {
            return (BasePayDialog.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, targetClass}, null, patchRedirect, true, 22796, new Class[]{Activity.class, Class.class}, BasePayDialog.OnClickListener.class);
        }
        return new ActivityFinishCallback(activity, targetClass);
    }

    @Override
    public void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 22795, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 22795, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            // A null targetClass is allowed here: finishOrStart then finishes the activity instead
            // of launching one.
            PayFlowUtils.dismissAndFinish(this.activity, this.targetClass, dialog);
        }
    }
}
