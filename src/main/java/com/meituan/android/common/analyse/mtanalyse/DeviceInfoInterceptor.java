/*
 * An AnalyseInterceptor that writes four fixed device keys into the report content map each time
 * it runs, replacing earlier values under the same keys.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;

import java.util.Map;

/**
 * Adds the device's system, model and screen size to the report content.
 */
public class DeviceInfoInterceptor implements AnalyseInterceptor {
    private final Context context;

    public DeviceInfoInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void process(Map<String, Object> content) {
        // Metrics come from the context's resources, so the size is the one their current
        // configuration reports.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        content.put("os", "Android");
        content.put("osv", Build.VERSION.RELEASE);
        content.put("dm", Build.MODEL);
        // Width before height in pixels, e.g. 1080 and 1920 give "1080*1920".
        content.put("sc", metrics.widthPixels + "*" + metrics.heightPixels);
    }
}
