// Stand-in for the update SDK's patch callback (com.meituan.android.uptodate.UpdateManagerV2$5): after a failed patch it resets the update manager's state on the main thread; the manager's own timeout then fetches the full APK.
package com.meituan.android.uptodate;

import android.os.Handler;

import com.meituan.android.patch_service.PatchCallback;
import com.meituan.android.uptodate.model.VersionInfo;

import unnamed.UpdateManager;

public class UpdateManagerV2$5 implements PatchCallback {

    private final UpdateManager manager;
    private final Handler handler;

    public UpdateManagerV2$5(UpdateManager manager, Handler handler, VersionInfo versionInfo, String source, boolean forceUpdate) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onPatchResult(final boolean success, String targetPath) {
        if (!success) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    manager.resetState();
                }
            });
        }
    }
}
