// Stand-in for the maker's KiteFly log SDK (com.meituan.android.common.kitefly, not served by any registry).
package com.meituan.android.common.kitefly;

/** Decides which logs are sent. */
public interface ReportStrategy {

    boolean needToReport(String logType, int errorCode);
}
