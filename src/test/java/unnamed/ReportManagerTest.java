/*
 * Checks the two ways of starting report logging. start uses a limit of 250 at normal priority and
 * opens a log file inside an existing directory. startWithPriorityAndFlag with the flag false
 * keeps the given limit of 10 but opens no log file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    @Test
    public void startOpensTheLoganLogWithTheDefaultLimit() {
        ReportManager.start(AppApplication.instance);

        assertSame(AppApplication.instance, ReportManager.appContext);
        assertEquals(250, ReportInitializer.getOptions().maxCount);
        assertEquals(Priority.NORMAL, ReportInitializer.getOptions().priority);
        assertTrue(ReportInitializer.getLogFile().getParentFile().isDirectory());
    }

    @Test
    public void aStartWithLoganOffOpensNoLog() {
        ReportManager.startWithPriorityAndFlag(AppApplication.instance, 10, Priority.HIGH, false);

        assertNull(ReportInitializer.getLogFile());
        assertEquals(10, ReportInitializer.getOptions().maxCount);
    }
}
