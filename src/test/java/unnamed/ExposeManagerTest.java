/*
 * Checks how ExposeManager groups exposure events by key and hands each key's set to the listener
 * class on flushKeys. Events added with addKeyedEvent are passed on directly. Items recorded
 * against a tracked list become events only when a class mapping exists for their type, and the
 * last test relies on the app's start to register that table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExposeManagerTest {

    /** Keeps what each flush hands on. */
    public static class Consumed implements ExposeListener {
        /**
         * Static because ExposeManager is given a class rather than an instance, so whichever
         * instance it creates writes here; put keeps only the latest set per key.
         */
        static final Map<String, Set<ExposeEvent>> BY_KEY = new HashMap<>();

        @Override
        public void consume(Set<ExposeEvent> events, String key) {
            BY_KEY.put(key, events);
        }
    }

    @Before
    public void listen() {
        // Cleared before each test since the map outlives test instances.
        Consumed.BY_KEY.clear();
        ExposeManager.setListenerClass(Consumed.class);
    }

    @Test
    public void everyKeyedEventOfAKeyIsHandedOnAtTheFlush() {
        ExposeManager.getInstance().addKeyedEvent("keyed", 0, 1L, null).addKeyedEvent("keyed", 1, 2L, null).flushKeys("keyed");

        assertEquals(2, Consumed.BY_KEY.get("keyed").size());
    }

    @Test
    public void anItemWithNoMappedEventTypeIsLeftOut() {
        List<Object> shown = Arrays.asList(new Object());
        ExposeManager manager = ExposeManager.getInstance();
        manager.trackListWithKey(shown, "unmapped");

        manager.recordEvent("unmapped", shown.get(0), 0, 1L).flushKeys("unmapped");

        // Null rather than an empty set, because consume was never called for this key.
        assertNull(Consumed.BY_KEY.get("unmapped"));
    }

    @Test
    public void theAppsMappingTableTurnsTrackedItemsIntoTheirEvents() throws Exception {
        Backend backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        // The first screen with the permissions finishes the app's start, which registers the table.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create();
        // Set again after the screen is created, so the flush reaches Consumed even if the start
        // replaced the listener.
        ExposeManager.setListenerClass(Consumed.class);
        ListingItem block = new ListingItem();
        block.blockId = 7;
        ActivityItem activity = new ActivityItem();
        activity.itemId = 9;
        List<Object> shown = Arrays.asList(block, activity);
        ExposeManager manager = ExposeManager.getInstance();
        manager.trackListWithKey(shown, "home");

        manager.recordEvent("home", block, 0, 1L).recordEvent("home", activity, 1, 2L).flushKeys("home");
        // Screen and backend are shut down before the assertions, so a failing check leaves
        // neither running.
        screen.destroy();
        backend.stop();

        Map<Class<?>, Long> ids = new HashMap<>();
        for (ExposeEvent event : Consumed.BY_KEY.get("home")) {
            // Keyed by event class, which shows what each item became: blockId 7 turned into a
            // BlockItem with id 7, and itemId 9 into a SubBlockItem with id 9.
            ids.put(event.getClass(), event.toJson().getLong("id"));
        }
        assertEquals(Long.valueOf(7), ids.get(BlockItem.class));
        assertEquals(Long.valueOf(9), ids.get(SubBlockItem.class));
    }
}
