package com.meituan.android.common.analyse.mtanalyse.interfaces;

import java.util.Map;

/**
 * Adds its fields to the content map sent with every report.
 */
public interface AnalyseInterceptor {
    void process(Map<String, Object> content);
}
