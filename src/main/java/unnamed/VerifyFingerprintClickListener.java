/*
 * Forwards each click to VerifyFingerprintActivity.handleClick along with the activity captured
 * when this listener was built.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.android.pay.fingerprint.VerifyFingerprintActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyFingerprintClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final VerifyFingerprintActivity activity;

    private VerifyFingerprintClickListener(VerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    /**
     * Instances exist only through this factory because the constructor is private. Each call ties
     * a new listener to the given activity, or returns what the patch dispatch yields.
     */
    public static OnClickListener create(VerifyFingerprintActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, 28049, new Class[]{VerifyFingerprintActivity.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, 28049, new Class[]{VerifyFingerprintActivity.class}, OnClickListener.class);
        }
        return new VerifyFingerprintClickListener(activity);
    }

    /**
     * The handler is static, so the stored activity is passed explicitly with the clicked view.
     */
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 28048, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 28048, new Class[]{View.class}, Void.TYPE);
        } else {
            VerifyFingerprintActivity.handleClick(this.activity, view);
        }
    }
}
