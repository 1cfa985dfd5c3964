package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the oldest stored events, at most MAX_REPORT_EVENT_AMOUNT, under "evs" beside the
 * interceptors' content. Sent rows are deleted; on failure they stay for the next report. Clears
 * the analyzer's reporting flag when done.
 */
class Analyzer$EventReportTask extends ReportTask {

    Analyzer$EventReportTask(Analyzer analyzer) {
        super(analyzer);
    }

    @Override
    protected void run() {
        try {
            DbController dbController = Analyzer.access$700(analyzer);
            List<Event> events = dbController.query(Analyzer.MAX_REPORT_EVENT_AMOUNT);
            if (events.isEmpty()) {
                return;
            }
            List<Map<String, Object>> evs = new ArrayList<>();
            List<Long> ids = new ArrayList<>();
            for (Event event : events) {
                Map<String, Object> ev = new HashMap<>();
                ev.put("nm", event.getNm());
                ev.put("tm", event.getTm());
                ev.put("val", event.getVal());
                evs.add(ev);
                ids.add(event.getId());
            }
            Map<String, Object> content = analyzer.getContent();
            content.put("evs", evs);
            if (post(content)) {
                dbController.delete(ids);
            }
        } finally {
            Analyzer.access$800(analyzer).set(false);
        }
    }
}
