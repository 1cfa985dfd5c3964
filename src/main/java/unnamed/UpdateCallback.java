/*
 * Lets a caller follow update progress, signal cancellation and receive the result.
 */
package unnamed;

import com.meituan.android.uptodate.model.VersionInfo;

public interface UpdateCallback {

    void onProgress(long progress, long max);

    boolean isCancelled();

    void onUpdateResult(int updateType, VersionInfo versionInfo);

}
