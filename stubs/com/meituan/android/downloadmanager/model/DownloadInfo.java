// Stand-in for the model class of the maker's download library (com.meituan.android.downloadmanager, not served by any registry).
package com.meituan.android.downloadmanager.model;

/** One URL's download record: where it goes, how it is reported and its state. */
public class DownloadInfo {
    public String url;
    public int state;
    public String destDir;
    public String reportType;
}
