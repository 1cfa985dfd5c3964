package com.meituan.android.common.analyse.mtanalyse;

import java.util.Map;

/**
 * Uploads one piece of information of the given type ("launch", "chset") with the interceptors'
 * content, without touching the database.
 */
class Analyzer$InfoReportTask extends ReportTask {
    private final Map<String, Object> info;
    private final String type;

    /** The last argument is unused; callers pass null. */
    Analyzer$InfoReportTask(Analyzer analyzer, Map<String, Object> info, String type, Object unused) {
        super(analyzer);
        this.info = info;
        this.type = type;
    }

    @Override
    protected void run() {
        Map<String, Object> content = analyzer.getContent();
        if (info != null) {
            content.putAll(info);
        }
        content.put("type", type);
        post(content);
    }
}
