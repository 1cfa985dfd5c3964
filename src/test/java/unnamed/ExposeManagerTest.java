package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExposeManagerTest {

    /** Keeps what each flush hands on. */
    public static class Consumed implements ExposeListener {
        static final Map<String, Set<ExposeEvent>> BY_KEY = new HashMap<>();

        @Override
        public void consume(Set<ExposeEvent> events, String key) {
            BY_KEY.put(key, events);
        }
    }

    @Before
    public void listen() {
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

        assertNull(Consumed.BY_KEY.get("unmapped"));
    }
}
