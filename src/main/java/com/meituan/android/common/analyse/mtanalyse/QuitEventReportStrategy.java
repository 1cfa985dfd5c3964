package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;

/**
 * Uploads when the app goes to the background, that is on the "quit" event.
 */
public class QuitEventReportStrategy implements ReportStrategy {

    @Override
    public boolean needReport(Event event) {
        return "quit".equals(event.getNm());
    }
}
