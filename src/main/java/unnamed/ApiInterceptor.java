/*
 * Turns each page-load report into one EventInfo with the action "webview_load" and the URL as its
 * page. The load figures go in its lab map, and the event is stamped with the current time.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each page load of the web container as a statistics event of channel "titans".
 */
public class ApiInterceptor implements TitansUrlUtils.Reporter {
    private final Context context;

    public ApiInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void report(long webviewIdentify, String url, int statusCode, int loadTime, int reportType, int naTime, int locationChenges, int naType) {
        EventInfo event = new EventInfo();
        event.val_act = "webview_load";
        event.page = url;
        // The lab keys differ from the parameter names; for example, locationChenges goes out as
        // "redirects" and loadTime as "load_time".
        Map<String, Object> lab = new HashMap<>();
        lab.put("webview", webviewIdentify);
        lab.put("status", statusCode);
        lab.put("load_time", loadTime);
        lab.put("type", reportType);
        lab.put("na_time", naTime);
        lab.put("redirects", locationChenges);
        lab.put("na_type", naType);
        event.val_lab = lab;
        event.time = System.currentTimeMillis();
        Statistics.getChannel("titans").writeEvent(event);
    }
}
