// Stand-in for the maker's patch service callback (com.meituan.android.patch_service): told whether a patch made the target APK.
package com.meituan.android.patch_service;

public interface PatchCallback {
    void onPatchResult(boolean success, String targetPath);
}
