/*
 * Records a page-load step timing reported by the page, passing the page tag, step and start and
 * end times to HertzManager.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadScheduleHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8496, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8496, new Class[0], Void.TYPE);
        } else if (isBeanValid()) {
            try {
                JSONObject jsonData = jsBean().argsJson;
                String pageTag = jsonData.getString("page");
                int capacity = jsonData.getInt("step");
                int duration = jsonData.getInt("interval");
                long startTime = jsonData.getLong("startTime");
                // The end time is derived, not sent: startTime 1000 with interval 250 records an
                // end of 1250 for the same page and step.
                HertzManager.getInstance().recordStepStart(pageTag, capacity, startTime);
                HertzManager.getInstance().recordStepEnd(pageTag, capacity, duration + startTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
