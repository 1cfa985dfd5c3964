/*
 * Delivers the result of a version check as one VersionInfo.
 */
package unnamed;

import com.meituan.android.uptodate.model.VersionInfo;

public interface VersionInfoCallback {

    void onVersionInfo(VersionInfo versionInfo);

}
