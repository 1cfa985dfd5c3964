package com.sankuai.meituan.takeoutnew;

/**
 * The app's Application as Robolectric hosts it: a device gives every app a native library
 * folder, Robolectric gives none, and the image library's loader reads it on start-up. Until a
 * test starts the backend stand-in, the app's hosts are refused on this machine.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        if (System.getProperty("backend.url") == null) {
            server.Backend.refuseAll();
        }
        super.onCreate();
    }
}
