package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

/**
 * What the push service needs from the app: its context and ids, the tunnel's state and the
 * monitor that its request times go to.
 */
public class PushEnvironment {

    public static Context getContext() {
        return AppApplication.instance;
    }

    /** The device id the push token is registered under. */
    public static String unionId() {
        return AppInfo.sUuid;
    }

    /** 10000 while the long connection is up. */
    public static int tunnelStatus() {
        return PushTunnel.getInstance().status();
    }

    public static String platform() {
        return "android";
    }

    public static String appId() {
        return AppInfo.WAIMAI_APP_ID;
    }

    public static PushMonitor monitor() {
        return PushMonitor.getInstance();
    }
}
