// Stand-in for the security SDK's native root check (libmtguard.so, not served): it looks for an su
// binary in the usual places and keeps the answer.
package com.meituan.android.common.rootdetection;

import java.io.File;

public final class RootDetectionProcessor {

    private static volatile boolean rooted;

    private RootDetectionProcessor() {
    }

    public static void startDetection() {
        boolean found = false;
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            found |= new File(dir + "su").exists();
        }
        rooted = found;
    }
}
