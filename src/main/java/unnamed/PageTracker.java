/*
 * Builds one page-view (MPT) event step by step: forPage fills in the cid, the page object's
 * simple class name and an empty label map; put adds labels and returns the tracker for chaining;
 * send resets the page identity to the cid before writing the event.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.HashMap;

/**
 * A page-view event of a page (cid), built with its labels and written by {@link #send()}.
 */
public class PageTracker {
    private final EventInfo eventInfo = new EventInfo();

    private PageTracker(String cid, Object page) {
        eventInfo.nm = EventName.MPT;
        eventInfo.val_cid = cid;
        eventInfo.page = page.getClass().getSimpleName();
        eventInfo.val_lab = new HashMap<>();
    }

    public static PageTracker forPage(String cid, Object page) {
        return new PageTracker(cid, page);
    }

    public PageTracker put(String key, String value) {
        eventInfo.val_lab.put(key, value);
        return this;
    }

    public void send() {
        Statistics.resetPageIdentify(eventInfo.val_cid);
        Statistics.getChannel().writeEvent(eventInfo);
    }
}
