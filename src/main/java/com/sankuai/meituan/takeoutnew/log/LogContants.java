/*
 * Holds only the Category annotation; the private constructor stops instances.
 */
package com.sankuai.meituan.takeoutnew.log;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values of the log rows' category column.
 */
public final class LogContants {

    private LogContants() {
    }

    /**
     * Source retention: lint checks annotated strings against these eight values, and nothing is
     * kept at runtime.
     */
    @StringDef({"view", "click", "action", "access", "show", "submit", "return", "scan"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
    }
}
