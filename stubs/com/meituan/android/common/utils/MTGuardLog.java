// Stand-in for the security SDK's error log (not served): errors go to the Android log, where the SDK
// uploads them.
package com.meituan.android.common.utils;

import android.util.Log;

public final class MTGuardLog {

    private MTGuardLog() {
    }

    public static void report(Throwable t) {
        Log.w("mtguard", "MTGuard error", t);
    }
}
