/*
 * Robolectric tests of the title bar widgets inside a resumed, visible Activity. listen attaches
 * both listener kinds to a bar, each appending the event's JSON to one shared list, and makes the
 * bar the activity's content; tests then set a title or JSON params, click views and compare the
 * list's string form. The loading item test checks that its icon gets an animation only once the
 * item is attached as content.
 */
package com.dianping.titans.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.android.knb.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    private ActivityController<Activity> controller;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Going through visible attaches content views to a window, which the loading item test
        // depends on.
        controller = Robolectric.buildActivity(Activity.class).create().start().resume().visible();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Both listener kinds write to the same list, so an event sent through both would appear
     * twice; returns the bar typed as its own class for chaining.
     */
    private <T extends BaseTitleBar> T listen(T bar) {
        bar.setOnTitleBarEventListener(new BaseTitleBar.OnTitleBarEventListener() {
            @Override
            public void onTitleBarEvent(JSONObject event) {
                events.add(event.toString());
            }
        });
        bar.setOnEventListener(new BaseTitleBar.OnEventListener() {
            @Override
            public void onEvent(JSONObject event) {
                events.add(event.toString());
            }
        });
        activity.setContentView(bar);
        return bar;
    }

    @Test
    public void textTitleShowsThePageTitleAndReportsAClick() {
        DefaultTitleBar bar = listen(new DefaultTitleBar(activity));

        // The markup is stripped: the title text reads back as plain "Help".
        bar.setWebTitle("<b>Help</b>");
        ((View) bar.getTitleContent()).performClick();

        assertEquals("Help", bar.getTitleContent().getTitleText());
        assertEquals("[{\"status\":\"action\"}]", events.toString());
    }

    @Test
    public void subtitleTitleTakesBothLinesFromTheParams() throws Exception {
        SubtitleTitleBar bar = listen(new SubtitleTitleBar(activity));

        bar.setTitleContentParams(new JSONObject("{\"title\":\"Order\",\"subtitle\":\"arrives 12:30\"}"));

        LinearLayout content = (LinearLayout) bar.getTitleContent();
        assertEquals("Order", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("arrives 12:30", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void tabsSendTheTappedTabInThePagesOrder() throws Exception {
        TabTitleBar bar = listen(new TabTitleBar(activity));
        bar.setTitleContentParams(new JSONObject("{\"tabs\":[\"All\",\"Food\",\"Drinks\"]}"));
        View content = (View) bar.getTitleContent();
        // With three tabs, the second tab's title "Food" sits in title3, so the view ids do not
        // follow the tab order.
        assertEquals("Food", ((TextView) content.findViewById(R.id.title3)).getText().toString());

        // Two taps on the same tab yield one tabChange event with index 1, so tapping the tab
        // already selected sends nothing.
        content.findViewById(R.id.tab3).performClick();
        content.findViewById(R.id.tab3).performClick();
        // Idles the main looper so anything the clicks posted runs before the events are read.
        ShadowLooper.idleMainLooper();

        assertEquals("[{\"event\":\"tabChange\",\"index\":1}]", events.toString());
    }

    @Test
    public void twoTabsHideTheThirdSlot() throws Exception {
        TabTitleBar bar = listen(new TabTitleBar(activity));
        bar.setTitleContentParams(new JSONObject("{\"tabs\":[\"Mine\",\"Others\"]}"));
        View content = (View) bar.getTitleContent();

        // With two tabs the second one lives in tab2 and reports index 1, while tab3 is hidden.
        content.findViewById(R.id.tab2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, content.findViewById(R.id.tab3).getVisibility());
        assertEquals("[{\"event\":\"tabChange\",\"index\":1}]", events.toString());
    }

    @Test(expected = RuntimeException.class)
    public void oneTabIsRefused() throws Exception {
        TabTitleBar bar = listen(new TabTitleBar(activity));
        // A single-tab list is rejected with a RuntimeException while the params are applied.
        bar.setTitleContentParams(new JSONObject("{\"tabs\":[\"Only\"]}"));
    }

    @Test
    public void loadingItemAnimatesWhenShown() {
        // The icon must carry anim_icon, and it has no animation until setContentView attaches the
        // item to the window.
        LoadingItem item = new LoadingItem(activity);
        View icon = new View(activity);
        icon.setId(R.id.anim_icon);
        item.addView(icon);
        assertNull(icon.getAnimation());

        activity.setContentView(item);

        assertNotNull(icon.getAnimation());
    }
}
