/*
 * Turns a report's content map into the JSON text that is posted.
 */
package com.meituan.android.common.analyse.mtanalyse.interfaces;

import java.util.Map;

public interface JsonSerializer {
    String serialize(Map<String, Object> map);
}
