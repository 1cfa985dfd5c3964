package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

/**
 * The group-order page's blocking notices: a progress dialog while the cart is first loaded, and
 * a message the user must close (the cart was cancelled or the page must close). Made on a view,
 * it drives that view's state area instead: loading, or an empty state with an icon, a message
 * and a button.
 */
public class CartNoticeHelper {
    private final Activity activity;
    private Dialog progress;
    private DialogInterface.OnDismissListener dismissListener;

    private View stateView;

    public CartNoticeHelper(Activity activity) {
        this.activity = activity;
    }

    public CartNoticeHelper(View root) {
        this((Activity) null);
        stateView = root.findViewById(R.id.layout_state);
    }

    /** Shows the empty state; 0 leaves out the icon, the second message or the button. */
    public CartNoticeHelper setEmpty(int iconId, int messageId, int subMessageId, int buttonId, View.OnClickListener listener) {
        stateView.findViewById(R.id.state_progress).setVisibility(View.GONE);
        ImageView icon = (ImageView) stateView.findViewById(R.id.state_icon);
        icon.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
        if (iconId != 0) {
            icon.setImageResource(iconId);
        }
        TextView message = (TextView) stateView.findViewById(R.id.state_message);
        message.setText(subMessageId == 0 ? stateView.getContext().getString(messageId)
                : stateView.getContext().getString(messageId) + "\n" + stateView.getContext().getString(subMessageId));
        message.setVisibility(View.VISIBLE);
        Button button = (Button) stateView.findViewById(R.id.state_button);
        button.setVisibility(buttonId == 0 ? View.GONE : View.VISIBLE);
        if (buttonId != 0) {
            button.setText(buttonId);
        }
        button.setOnClickListener(listener);
        return this;
    }

    public void showLoading() {
        stateView.findViewById(R.id.state_progress).setVisibility(View.VISIBLE);
        stateView.findViewById(R.id.state_icon).setVisibility(View.GONE);
        stateView.findViewById(R.id.state_message).setVisibility(View.GONE);
        stateView.findViewById(R.id.state_button).setVisibility(View.GONE);
        show();
    }

    public void show() {
        stateView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        stateView.setVisibility(View.GONE);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void showProgress() {
        if (progress == null) {
            progress = DialogUtils.createLoadingDialog(activity);
        }
        progress.show();
    }

    /** Closes the progress dialog and shows the text; closing it calls the dismiss listener. */
    public void showNotice(String text) {
        if (progress != null) {
            progress.dismiss();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("我知道了", null).create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
