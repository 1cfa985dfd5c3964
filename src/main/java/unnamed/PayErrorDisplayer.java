package unnamed;

import android.app.Activity;

/**
 * Shows a payment error message to the user within the given activity.
 */
public interface PayErrorDisplayer {
    void showError(Activity activity, int i, String message);
}
