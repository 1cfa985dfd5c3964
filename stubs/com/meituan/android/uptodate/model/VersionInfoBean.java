// Stand-in for the maker's update SDK model (com.meituan.android.uptodate.model.VersionInfoBean): the envelope of a version-check answer.
package com.meituan.android.uptodate.model;

public class VersionInfoBean {
    public VersionInfo versioninfo;
}
