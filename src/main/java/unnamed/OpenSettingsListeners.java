/*
 * Adapts a pay dialog's click to the pay-manager activity: the factory captures the activity, and
 * each click passes that activity and the clicked dialog to its static openSettingsFromDialog.
 */
package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;

/**
 * The "go to settings" button of the pay settings' "enroll a fingerprint first" dialog.
 */
public final class OpenSettingsListeners implements BasePayDialog.OnClickListener {
    private final MeituanPayManagerActivity activity;

    /**
     * Private, so instances come only from create, which hands them out as the dialog listener
     * type.
     */
    private OpenSettingsListeners(MeituanPayManagerActivity activity) {
        this.activity = activity;
    }

    public static BasePayDialog.OnClickListener create(MeituanPayManagerActivity activity) {
        return new OpenSettingsListeners(activity);
    }

    @Override
    public void onClick(Dialog dialog) {
        MeituanPayManagerActivity.openSettingsFromDialog(activity, dialog);
    }
}
