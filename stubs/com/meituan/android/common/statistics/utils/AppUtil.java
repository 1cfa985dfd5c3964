// Stand-in for the Lx statistics SDK's app helpers: the app's label and version name from the
// package manager.
package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtil {

    private AppUtil() {
    }

    public static String getApplicationName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The versionName of the app's package, "" when it has none. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
