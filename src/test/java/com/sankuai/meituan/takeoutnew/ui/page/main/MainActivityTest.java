/*
 * Tests MainActivity's tab switching by tap, by intent extra, and by a link passed through
 * SchemeDispatchActivity, and checks that the tab survives a recreate. MainScreenTestBase starts
 * the backend, marks the welcome as shown and closes controller after each test, so every test
 * here assigns controller.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.boot.SchemeDispatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTestBase {

    @Test
    public void tappingATabSwitchesThePage() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        // The tab strip is the first child of main_tabs, and its children sit at the indexes of
        // the tab constants, so TAB_ORDERS picks the orders tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0);
        strip.getChildAt(MainActivity.TAB_ORDERS).performClick();
        // Runs the work the click posted before the tab is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.TAB_ORDERS, main.getCurrentTab());
        assertTrue(strip.getChildAt(MainActivity.TAB_ORDERS).isSelected());
    }

    @Test
    public void theTabOfTheIntentOpensFirstAndOnANewIntent() {
        // The fragment_id extra selects the tab the screen opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment_id", MainActivity.TAB_MINE);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        assertEquals(MainActivity.TAB_MINE, main.getCurrentTab());

        // A link to the orders (as after a payment) brings this screen forward with it, not a second one.
        ActivityController<SchemeDispatchActivity> dispatch = Robolectric.buildActivity(SchemeDispatchActivity.class,
                SchemeDispatchActivity.buildIntent(main, Uri.parse("meituanwaimai://waimai.meituan.com/orders"), 1)).setup();
        // The intent the dispatcher started is kept before the dispatcher is taken down.
        Intent started = shadowOf(dispatch.get()).getNextStartedActivity();
        dispatch.pause().stop().destroy();
        // Masking with both flags and comparing to both requires each to be set: together they
        // bring the existing screen forward and deliver the intent to onNewIntent.
        int forward = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(forward, started.getFlags() & forward);
        // Robolectric only records the started intent, so it is handed to the existing screen by
        // hand, as a single-top reuse would.
        main.onNewIntent(started);

        assertEquals(MainActivity.TAB_ORDERS, main.getCurrentTab());
    }

    /** Turned (the screen made again from its saved state), the main screen keeps the tab shown. */
    @Test
    public void aRecreatedScreenKeepsItsTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup strip = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.main_tabs)).getChildAt(0);
        strip.getChildAt(MainActivity.TAB_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate saves state, destroys the screen and builds a new one, and controller.get()
        // then returns the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.TAB_MINE, controller.get().getCurrentTab());
    }
}
