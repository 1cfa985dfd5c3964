package unnamed;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.File;

/**
 * Whether an update may come as a diff: not after a diff failed on this device, and only while
 * the installed APK can be read as the patch's source.
 */
public class PatchChecker {

    public boolean isDiffEnabled() {
        if (AppApplication.instance == null || UpdatePreferences.isDiffFailed(AppApplication.instance)) {
            return false;
        }
        String source = PathUtils.getSourceApkPath(AppApplication.instance, false);
        return source != null && new File(source).canRead();
    }
}
