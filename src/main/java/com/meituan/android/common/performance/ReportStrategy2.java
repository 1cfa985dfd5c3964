package com.meituan.android.common.performance;

import java.util.List;

/**
 * Decides whether collected performance records may be reported.
 */
public interface ReportStrategy2 {
    boolean canReport(List<String> list, Object obj);

    boolean isSession();
}
