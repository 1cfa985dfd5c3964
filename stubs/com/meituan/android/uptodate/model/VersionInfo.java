// Stand-in for the maker's update SDK model (com.meituan.android.uptodate.model.VersionInfo): the version-check answer as the server sends it.
package com.meituan.android.uptodate.model;

public class VersionInfo {

    /** The diff package from the installed version to the new one. */
    public static class DiffInfo {
        public String diffHttpsUrl;
        public String md5Diff;
    }

    public boolean isUpdated;
    public long currentVersion;
    public String appHttpsUrl;
    public DiffInfo diffInfo;
}
