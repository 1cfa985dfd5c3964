package unnamed;

import android.app.Application;

/**
 * The platform services' setup: the application and the app's platform id (11 for waimai).
 */
public class PlatformSdk {
    private static Application application;
    private static int appId;

    public static void init(Application app, int id) {
        application = app;
        appId = id;
    }
}
