// Stand-in for the model class of the maker's download library (com.meituan.android.downloadmanager, not served by any registry).
package com.meituan.android.downloadmanager.model;

/** The saved progress of one download, stored as JSON. */
public class DownloadStateData {
    public boolean isComplete;
    public long breakPointBytes;
    public long totalBytes;
    public int retryCount;
}
