package unnamed;

import android.app.Activity;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.HashMap;

/**
 * Records that a page was shown, under its page id.
 */
public final class PageTracker {

    private PageTracker() {
    }

    public static void trackPage(String pageId, Activity activity) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MPT;
        eventInfo.val_cid = pageId;
        eventInfo.val_lab = new HashMap<>();
        eventInfo.val_lab.put("page", activity.getClass().getSimpleName());
        Statistics.getChannel().writeEvent(eventInfo);
    }
}
