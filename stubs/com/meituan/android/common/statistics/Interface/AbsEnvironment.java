// Stand-in for the Lx statistics SDK's environment: the app says where events come from (channel,
// location, user, city...).
package com.meituan.android.common.statistics.Interface;

public abstract class AbsEnvironment {

    public abstract String getCh();

    public abstract String getLat();

    public abstract String getLng();

    public abstract String getLch();

    public abstract String getAppName();

    public abstract String getPushId();

    public abstract String getUid();

    public abstract String getCityId();

    /** No login type unless the app says so. */
    public String getLoginType() {
        return null;
    }
}
