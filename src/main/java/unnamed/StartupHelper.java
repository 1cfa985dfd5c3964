package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

/** Start-up work of the welcome screen that does not touch its views. */
public final class StartupHelper {

    private StartupHelper() {
    }

    /**
     * Reads the device values that requests carry (device id, push token, MAC) into AppInfo, and
     * with withFingerprint also starts a new device fingerprint.
     */
    public static void initDevice(Context context, boolean withFingerprint) {
        AppInfo.initDeviceId(context);
        AppInfo.initPushToken(context);
        AppInfo.getMac();
        if (withFingerprint) {
            AppInfo.resetWMEncryptPrintInfo();
        }
    }

    /** Starts the log service so that logs left from the last run are uploaded. */
    public static void startServices(Context context) {
        LogDataUtil.startLogService(context.getApplicationContext(), 257);
    }
}
