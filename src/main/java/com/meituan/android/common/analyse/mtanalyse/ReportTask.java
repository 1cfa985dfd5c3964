package com.meituan.android.common.analyse.mtanalyse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

import java.util.Map;

import unnamed.HttpExecutor;

/**
 * An upload of the analyzer that runs on its own thread. The content map is serialized with the
 * analyzer's JsonSerializer and posted with its HttpClient to the debug or the release address.
 */
abstract class ReportTask {
    protected final Analyzer analyzer;

    ReportTask(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void exe() {
        new Thread(this::run, "analyse-report").start();
    }

    protected abstract void run();

    /** True when the server answered 200; every failure is swallowed. */
    protected boolean post(Map<String, Object> content) {
        try {
            HttpPost post = new HttpPost(Analyzer.access$100(analyzer) ? Analyzer.DEBUG_URL : Analyzer.URL);
            StringEntity entity = new StringEntity(Analyzer.access$200(analyzer).serialize(content), "UTF-8");
            entity.setContentType("application/json");
            post.setEntity(entity);
            HttpResponse response = HttpExecutor.execute(Analyzer.access$300(analyzer), post);
            if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
            return response.getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
