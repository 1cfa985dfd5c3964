/*
 * A ReportStrategy that answers from the row count of the events table alone, whatever event it is
 * asked about.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;

/**
 * Uploads once the database holds a full batch of events.
 */
public class CountReportStrategy implements ReportStrategy {
    private final DbController dbController;

    public CountReportStrategy(DbController dbController) {
        this.dbController = dbController;
    }

    @Override
    public boolean needReport(Event event) {
        // True once MAX_REPORT_EVENT_AMOUNT or more rows are stored; the count is read from the
        // database on every call.
        return dbController.count() >= Analyzer.MAX_REPORT_EVENT_AMOUNT;
    }
}
