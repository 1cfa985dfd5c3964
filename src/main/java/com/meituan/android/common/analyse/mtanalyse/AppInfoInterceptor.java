package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;

import java.util.Map;

/**
 * Adds the app's package name and version to the report content.
 */
public class AppInfoInterceptor implements AnalyseInterceptor {
    private final Context context;

    public AppInfoInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void process(Map<String, Object> content) {
        content.put("pkg", context.getPackageName());
        try {
            content.put("appv", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the version is left out
        }
    }
}
