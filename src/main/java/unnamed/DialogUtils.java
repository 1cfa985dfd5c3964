package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Short notices of the pay screens: a toast of a message (a string or a string resource id), with
 * the error code after it where one is given, and the help dialog with its function and confirm
 * buttons.
 */
public final class DialogUtils {
    public static ChangeQuickRedirect patchRedirect;

    /** How a notice reads: an error stays up longer than a success. */
    public enum ToastType {
        TOAST_TYPE_SUCCESS,
        TOAST_TYPE_EXCEPTION
    }

    private DialogUtils() {
    }

    /** message is a String or an Integer string resource id; nothing is shown for an empty one. */
    public static void showToast(Context context, Object message) {
        String text = message instanceof Integer ? context.getString((Integer) message)
                : message == null ? null : message.toString();
        show(context, text, false);
    }

    public static void showToast(Activity activity, String message, boolean longDuration) {
        show(activity, message, longDuration);
    }

    public static void showToast(Activity activity, String message, ToastType type) {
        show(activity, message, type == ToastType.TOAST_TYPE_EXCEPTION);
    }

    public static void showError(Activity activity, String message, String errorCode) {
        show(activity, message, errorCode);
    }

    public static void show(Activity activity, String message) {
        show(activity, message, false);
    }

    public static void show(Activity activity, String message, String errorCode) {
        show(activity, TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(message) ? message
                : message + "(" + errorCode + ")", false);
    }

    public static void show(Context context, Object message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, true);
    }

    private static void show(Context context, String text, boolean longDuration) {
        if (context == null || TextUtils.isEmpty(text)
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the dialog whose button was pressed, and runs before that dialog is dismissed.
     */
    public interface Callback2 {
        void onAction(Dialog dialog);
    }

    /**
     * Shows no function button and leaves the confirm text as in the layout. Confirm then only
     * dismisses.
     */
    public static void showDialog(Context context, String title, String content, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{context, title, content, imageUrl}, null, patchRedirect, true, 22790, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content, imageUrl}, null, patchRedirect, true, 22790, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            showDialogWithActions(context, title, content, imageUrl, null, null, null, null);
        }
    }

    /**
     * Nothing is shown when content is empty. Title, image URL, button texts and callbacks may all
     * be null or empty.
     */
    public static void showDialogWithActions(Context context, String title, String content, String imageUrl, String functionText, Callback2 functionCallback, String confirmText, Callback2 confirmCallback) {
        if (PatchProxy.isSupport(new Object[]{context, title, content, imageUrl, functionText, functionCallback, confirmText, confirmCallback}, null, patchRedirect, true, 22791, new Class[]{Context.class, String.class, String.class, String.class, String.class, Callback2.class, String.class, Callback2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, content, imageUrl, functionText, functionCallback, confirmText, confirmCallback}, null, patchRedirect, true, 22791, new Class[]{Context.class, String.class, String.class, String.class, String.class, Callback2.class, String.class, Callback2.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(content)) {
        } else {
            // Showing a dialog on a finishing or destroyed activity fails, so those are skipped.
            // Contexts of any other type are not checked.
            if (!(context instanceof PayBaseActivity) || (!((PayBaseActivity) context).isFinishing() && !((PayBaseActivity) context).isDestroyed())) {
                Dialog dialog = new Dialog(context, R.style.paycommon__transparent_dialog);
                View contentView = View.inflate(context, R.layout.paycommon__help_dialog, null);
                ((TextView) contentView.findViewById(R.id.title)).setText(title);
                ((TextView) contentView.findViewById(R.id.content)).setText(content);
                ImageView imageView = (ImageView) contentView.findViewById(R.id.image);
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.showImage(imageUrl, imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(functionText)) {
                    TextView textView = (TextView) contentView.findViewById(R.id.function_btn);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(functionText);
                    textView.setOnClickListener(FunctionClickListener.create(functionCallback, dialog));
                }
                // The confirm button is wired below even when confirmText is empty, keeping the
                // layout's text.
                if (!TextUtils.isEmpty(confirmText)) {
                    ((TextView) contentView.findViewById(R.id.confirm_btn)).setText(confirmText);
                }
                // The divider appears only when both buttons carry text.
                if (!TextUtils.isEmpty(functionText) && !TextUtils.isEmpty(confirmText)) {
                    contentView.findViewById(R.id.alert_divider).setVisibility(View.VISIBLE);
                }
                contentView.findViewById(R.id.confirm_btn).setOnClickListener(ConfirmClickListener2.create(confirmCallback, dialog));
                // Width is 80% of the display width and height wraps content. A 1080 px wide
                // display gives 864 px.
                dialog.setContentView(contentView, new ViewGroup.LayoutParams((int) (((double) ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()) * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.show();
            }
        }
    }

    /**
     * A null callback still dismisses. A non-null callback sees the dialog while it is still
     * showing.
     */
    static void onConfirmClicked(Callback2 callback, Dialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{callback, dialog, view}, null, patchRedirect, true, 22792, new Class[]{Callback2.class, Dialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, dialog, view}, null, patchRedirect, true, 22792, new Class[]{Callback2.class, Dialog.class, View.class}, Void.TYPE);
            return;
        }
        if (callback != null) {
            callback.onAction(dialog);
        }
        dialog.dismiss();
    }

    /**
     * Same order as onConfirmClicked: the callback first, then dismiss, with a null callback
     * allowed.
     */
    static void onFunctionClicked(Callback2 callback, Dialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{callback, dialog, view}, null, patchRedirect, true, 22793, new Class[]{Callback2.class, Dialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, dialog, view}, null, patchRedirect, true, 22793, new Class[]{Callback2.class, Dialog.class, View.class}, Void.TYPE);
            return;
        }
        if (callback != null) {
            callback.onAction(dialog);
        }
        dialog.dismiss();
    }

    // The loading dialog that screens show while they wait for data.
    /**
     * Shows a spinner that cannot be cancelled by touching outside it and returns it. Returns
     * null when the dialog cannot be shown (e.g. the activity is gone).
     */
    public static Dialog createLoadingDialog(Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            return dialog;
        } catch (Exception e) {
            AppLogger.logWarning("DialogUtils3", e.getMessage());
            return null;
        }
    }

    /**
     * Dismisses the dialog if it is showing; null is ignored.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            AppLogger.logWarning("DialogUtils3", e.getMessage());
        }
    }
}
