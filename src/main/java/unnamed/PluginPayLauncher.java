package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the UnionPay plugin app with a trade number. Its answer comes back to the activity under
 * REQUEST_CODE, with "success", "fail" or "cancel" in pay_result.
 */
public final class PluginPayLauncher {

    public static final int REQUEST_CODE = 10;
    static final String PLUGIN_PACKAGE = "com.unionpay.uppay";

    private PluginPayLauncher() {
    }

    /**
     * Returns 0 when the plugin was started and -1 when it is not installed. spId and sysProvider
     * may be null; mode "00" is the production server.
     */
    public static int launch(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PLUGIN_PACKAGE);
        if (intent == null) {
            return -1;
        }
        intent.putExtra("spId", spId).putExtra("sysProvider", sysProvider).putExtra("tn", tn).putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
