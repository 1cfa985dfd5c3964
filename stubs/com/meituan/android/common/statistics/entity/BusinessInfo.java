// Stand-in for the Lx statistics SDK's business payload of an event (val_val).
package com.meituan.android.common.statistics.entity;

import java.util.Map;

public class BusinessInfo {
    /** The caller's own key/value pairs. */
    public Map<String, Object> custom;
}
