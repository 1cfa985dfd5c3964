package com.meituan.android.common.analyse.mtanalyse.interfaces;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * Asked after each logged event whether the stored events should be uploaded now.
 */
public interface ReportStrategy {
    boolean needReport(Event event);
}
