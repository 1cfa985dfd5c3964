package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;

/**
 * Uploads at once when an order event is logged.
 */
public class OrderEventReportStrategy implements ReportStrategy {

    @Override
    public boolean needReport(Event event) {
        return "order".equalsIgnoreCase(event.getNm());
    }
}
