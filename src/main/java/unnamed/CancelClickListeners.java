package unnamed;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

/**
 * The button of a pay dialog that only closes it (cancel, "got it").
 */
public final class CancelClickListeners implements BasePayDialog.OnClickListener {

    private CancelClickListeners() {
    }

    public static BasePayDialog.OnClickListener create() {
        return new CancelClickListeners();
    }

    @Override
    public void onClick(Dialog dialog) {
        dialog.dismiss();
    }
}
