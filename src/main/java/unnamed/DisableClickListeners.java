/*
 * Connects a pay dialog's click to the pay manager activity. create wraps the activity in a
 * listener, and each click passes that activity and the clicked dialog to the static
 * disableFingerprintFromDialog.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;

/**
 * The confirm button of the pay settings' "turn fingerprint pay off" dialog.
 */
public final class DisableClickListeners implements BasePayDialog.OnClickListener {
    private final MeituanPayManagerActivity activity;

    /**
     * The constructor is private, so listeners are made only through create.
     */
    private DisableClickListeners(MeituanPayManagerActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.OnClickListener create(MeituanPayManagerActivity activity) {
        return new DisableClickListeners(activity);
    }

    @Override
    public void onClick(Dialog dialog) {
        MeituanPayManagerActivity.disableFingerprintFromDialog(activity, dialog);
    }
}
