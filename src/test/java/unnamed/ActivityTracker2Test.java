/*
 * A single Robolectric test checks that ActivityTracker2 reports the most recently resumed
 * activity as top, and no activity once that one is destroyed.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTracker2Test {

    @Test
    public void theTopActivityIsTheOneLastResumedUntilItIsDestroyed() {
        ActivityTracker2.getInstance().init(AppApplication.instance);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Both activities went through setup, and the second was resumed last.
        assertSame(second.get(), ActivityTracker2.getInstance().getTopActivity());

        second.pause().stop().destroy();
        // Destroying the top activity leaves no top; the tracker does not fall back to the first
        // one.
        assertNull(ActivityTracker2.getInstance().getTopActivity());
        first.resume();
        // Resuming the first makes it top again.
        assertSame(first.get(), ActivityTracker2.getInstance().getTopActivity());
    }
}
