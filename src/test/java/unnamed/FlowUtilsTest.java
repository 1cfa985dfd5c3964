/*
 * Covers stream helpers built on RxJava 1: zipWithCount gating one stream by another,
 * CachedStringSource fetching a value once and caching only a success, and ButtonEnabledConsumer
 * binding a Boolean stream to a button. The cached-source tests block on awaitTerminalEvent, so
 * they hold whether the fetch runs on the calling thread or on another one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class FlowUtilsTest {

    @Test
    public void zipWithCountLetsOneSourceItemThroughPerItemOfTheOther() {
        ListenerSource<String> source = ListenerSource.newInstance();
        ListenerSource<Object> other = ListenerSource.newInstance();
        List<String> passed = new ArrayList<>();
        FlowUtils.zipWithCount(source, other).subscribe(passed::add, e -> { }, () -> { });

        source.onNext("s1");
        source.onNext("s2");
        other.onNext("o");
        source.onNext("s3");
        source.onNext("s4");

        // s1 passes as the first source item; s2 has no item of other to pair with and is dropped;
        // o lets s3 through; s4 again has no partner and is dropped.
        assertEquals(Arrays.asList("s1", "s3"), passed);
    }

    @Test
    public void cachedSourceFetchesOnceAndServesLaterSubscribersFromTheCache() {
        AtomicInteger fetches = new AtomicInteger();
        CachedStringSource source = new CachedStringSource() {
            @Override
            public String fetchValue() {
                return "value-" + fetches.incrementAndGet();
            }
        };

        TestSubscriber<String> first = new TestSubscriber<>();
        source.getResult().subscribe(first);
        first.awaitTerminalEvent();
        TestSubscriber<String> second = new TestSubscriber<>();
        source.getResult().subscribe(second);
        second.awaitTerminalEvent();

        first.assertValue("value-1");
        second.assertValue("value-1");
        // The second subscriber gets value-1 again while fetchValue ran once, so the value came
        // from the cache.
        assertEquals(1, fetches.get());
    }

    @Test
    public void aFailedFetchReachesTheSubscriberAndTheNextSubscriberFetchesAgain() {
        AtomicInteger fetches = new AtomicInteger();
        CachedStringSource source = new CachedStringSource() {
            @Override
            public String fetchValue() throws IOException {
                if (fetches.incrementAndGet() == 1) {
                    throw new IOException("offline");
                }
                return "value";
            }
        };

        TestSubscriber<String> first = new TestSubscriber<>();
        source.getResult().subscribe(first);
        first.awaitTerminalEvent();
        TestSubscriber<String> second = new TestSubscriber<>();
        source.getResult().subscribe(second);
        second.awaitTerminalEvent();

        first.assertError(IOException.class);
        second.assertValue("value");
        // A failure is not cached: the second subscriber causes a second fetch, which succeeds.
        assertEquals(2, fetches.get());
    }

    @Test
    public void aBinderChangesItsViewWhenTheStreamEmits() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        ListenerSource<Boolean> enabled = ListenerSource.newInstance();
        // The consumer sets the button's enabled state from each emitted Boolean.
        enabled.subscribe(ButtonEnabledConsumer.of(button), e -> { }, () -> { });

        enabled.onNext(false);
        assertFalse(button.isEnabled());
        enabled.onNext(true);
        assertTrue(button.isEnabled());
    }
}
