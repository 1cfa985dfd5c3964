package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short notices of the pay screens: a toast of a message (a string or a string resource id), with
 * the error code after it where one is given.
 */
public final class DialogUtils {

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
}
