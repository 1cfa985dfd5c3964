// Stand-in for the security SDK's native emulator check (libmtguard.so, not served): it reads the
// build facts an emulator shows and keeps the answer.
package com.meituan.android.common.emulatordetection;

import android.os.Build;

public final class EmulatorDetectionProcessor {

    private static volatile boolean emulator;

    private EmulatorDetectionProcessor() {
    }

    public static void startDetection() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        emulator = fingerprint.startsWith("generic") || fingerprint.contains("robolectric") || String.valueOf(Build.HARDWARE).contains("goldfish");
    }
}
