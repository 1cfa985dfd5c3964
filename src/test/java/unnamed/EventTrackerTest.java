/*
 * Checks that EventTracker builds statistics events with the expected fields and hands them to the
 * Statistics channel, which setUp empties and lastEvent reads back. Page events get the stored
 * location added as labels, and click events keep their bid, index and labels. A view event bound
 * to a row first fills the row through the TrackableView callbacks, and that test needs a real
 * activity on the ActivityStackTracker and a main-looper idle before its checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    /** A list row that keeps the event key and info the tracker gives it. */
    static class TrackedRow extends View implements TrackableView {
        String eventKey;
        EventInfo eventInfo;
        /**
         * Set only by setEventKey; setEventInfo ignores its ActionType argument.
         */
        ActionType actionType;

        TrackedRow(Context context) {
            super(context);
        }

        @Override
        public void setEventKey(String eventKey, ActionType actionType) {
            this.eventKey = eventKey;
            this.actionType = actionType;
        }

        @Override
        public void setEventInfo(EventInfo eventInfo, ActionType actionType) {
            this.eventInfo = eventInfo;
        }
    }

    @Before
    public void setUp() {
        // Empties the shared channel so lastEvent sees only events from the running test.
        Statistics.getChannel().clearEvents();
    }

    private static EventInfo lastEvent() {
        List<EventInfo> events = Statistics.getChannel().getEvents();
        // Takes the newest event; with an empty list, get(-1) throws IndexOutOfBoundsException and
        // the test fails.
        return events.get(events.size() - 1);
    }

    @Test
    public void pageEventCarriesItsLabelsAndTheStoredLocation() {
        // The stored value is latitude, longitude and a label joined by -_-; the event carries
        // each coordinate times a million as text, so 30.5 gives 30500000 and 120.25 gives
        // 120250000.
        TakeoutPrefs.putString(AppApplication.instance, "location", "30.5-_-120.25-_-Home");

        EventTracker.pageEvent("c_order_list").withValue("poi_id", "7").send();

        EventInfo event = lastEvent();
        assertEquals(EventName.MPT, event.nm);
        assertEquals("c_order_list", event.val_cid);
        assertEquals("c_order_list", event.page);
        assertEquals("7", event.val_val.custom.get("poi_id"));
        assertEquals("30500000", event.val_val.custom.get("latitude"));
        assertEquals("120250000", event.val_val.custom.get("longitude"));
    }

    @Test
    public void clickEventCarriesItsBidIndexAndLabels() {
        EventTracker.mgeClickEvent("b_B1aT6").withIndex(2).withIntValue("status", 1).send();

        EventInfo event = lastEvent();
        assertEquals(EventName.MGE, event.nm);
        assertEquals("click", event.event_type);
        assertEquals("b_B1aT6", event.val_bid);
        assertEquals("2", event.index);
        // Labels of a click event land in val_lab, while the page event's withValue landed in
        // val_val.custom; withIntValue's 1 arrives as the string "1".
        assertEquals("1", event.val_lab.get("status"));
    }

    @Test
    public void viewEventOfARowIsWrittenOnceTheRowIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackTracker.getInstance().push(activity);
        TrackedRow row = new TrackedRow(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(content);

        EventTracker.viewEventWithIndex(row, "b_poi_row", "poi_list", 3).send();
        // Runs the tasks posted to the main looper, so whatever the tracker queued there has
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("b_poi_row", row.eventKey);
        assertSame(TrackableView.ActionType.VIEW, row.actionType);
        // The index 3 reaches the row's EventInfo as "3", yet the event written under the bid
        // poi_list carries no index.
        assertEquals("3", row.eventInfo.index);
        EventInfo event = lastEvent();
        assertEquals(EventName.MGE, event.nm);
        assertEquals("view", event.event_type);
        assertEquals("poi_list", event.val_bid);
        assertNull(event.index);
    }
}
