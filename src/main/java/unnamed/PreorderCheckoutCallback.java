package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

/**
 * Hears the order request of a checkout from a shop's cart. The checkout button is off while the
 * request runs. A made order opens the order list, where it waits to be paid; a failure is shown
 * as a toast or, with toasts off, as a dialog whose dismissal the caller hears.
 */
public class PreorderCheckoutCallback extends OpenAccountRequestParam.Callback {
    private boolean disableToast;
    private TextView view;
    private DialogInterface.OnDismissListener onDismissListener;

    public void setDisableToast(boolean disableToast) {
        this.disableToast = disableToast;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.setEnabled(false);
        }
    }

    @Override
    protected void onOrderCreated(OpenAccountRequestParam.Result result) {
        if (view != null) {
            view.setEnabled(true);
        }
        OrderRouter.openOrderPage(activity, fromType);
    }

    @Override
    protected void onOrderFailed(String message) {
        if (view != null) {
            view.setEnabled(true);
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (disableToast) {
            new CustomDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("知道了", null)
                    .setOnDismissListener(onDismissListener).show();
        } else {
            ToastUtils.show(activity, message);
        }
    }
}
