// Stand-in for the maker's patch service (com.meituan.android.patch_service.PatchService), which applies an APK diff in native code. No patch engine is here: every patch is reported failed, so an update falls back to the full APK, unless a test sets succeeds.
package com.meituan.android.patch_service;

import android.content.Context;

public final class PatchService {

    /** Whether patches are reported made. */
    public static volatile boolean succeeds;

    private PatchService() {
    }

    /** Patches sourcePath with patchPath into targetPath (through tempPath) and reports to callback. */
    public static void a(Context context, String sourcePath, String tempPath, String patchPath, String targetPath, PatchCallback callback) {
        callback.onPatchResult(succeeds, targetPath);
    }
}
