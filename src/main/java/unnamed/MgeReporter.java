/*
 * Builds an MGE statistics event from a business id, category id, action and label map, and writes
 * it to the "pay" statistics channel. Empty strings and empty or null maps leave the matching
 * field unset. Any Exception from writing is swallowed, so reporting does not propagate into the
 * caller.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MgeReporter {
    public static ChangeQuickRedirect patchRedirect;

    public static void reportEvent(final String val_bid, final String val_cid, final String val_act, final Map<String, Object> val_lab) {
        if (PatchProxy.isSupport(new Object[]{val_bid, val_cid, val_act, val_lab}, null, patchRedirect, true, 29467, new Class[]{String.class, String.class, String.class, Map.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{val_bid, val_cid, val_act, val_lab}, null, patchRedirect, true, 29467, new Class[]{String.class, String.class, String.class, Map.class}, void.class);
            return;
        }
        EventInfo eventinfo = new EventInfo();
        eventinfo.nm = EventName.MGE;
        // TextUtils.isEmpty treats null and "" alike, so both leave the field at its default.
        if (!TextUtils.isEmpty(val_bid)) eventinfo.val_bid = val_bid;
        if (!TextUtils.isEmpty(val_cid)) eventinfo.val_cid = val_cid;
        if (!TextUtils.isEmpty(val_act)) eventinfo.val_act = val_act;
        if (val_lab != null && val_lab.size() > 0) eventinfo.val_lab = val_lab;
        try {
            // Catches every Exception, so a failing channel stays silent.
            Statistics.getChannel("pay").writeEvent(eventinfo);
        } catch (Exception exception) {
        }
    }
}
