package com.sankuai.meituan.takeoutnew;

import com.android.volley.RequestQueue;

import unnamed.RequestQueueManager;

/**
 * The app's Application as Robolectric hosts it: a device gives every app a native library
 * folder, Robolectric gives none, and the image library's loader reads it on start-up. Until a
 * test starts the backend stand-in, the app's hosts are refused on this machine. The request queue
 * of an earlier test is stopped, so that none of its answers reaches this test's app.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        try {
            RequestQueue earlier = RequestQueueManager.getRequestQueue();
            earlier.cancelAll(request -> true);
            earlier.stop();
        } catch (IllegalStateException none) {
            // The first test of the run: no queue yet.
        }
        if (System.getProperty("backend.url") == null) {
            server.Backend.refuseAll();
        }
        super.onCreate();
    }
}
