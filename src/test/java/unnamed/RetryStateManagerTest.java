/*
 * Tests how RetryStateManager reads ApiResponse codes. handleResponse returns false for code 0 and
 * true for an error, keeping the server's message or, when that is empty, a string resource.
 * handleRetryResponse puts the manager into a retrying state for as many seconds as the response's
 * WaitableResponse gives, timed on the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryStateManagerTest {

    /**
     * Fills the three public fields the manager reads from a response.
     */
    private static ApiResponse response(int code, String msg, Object data) {
        ApiResponse response = new ApiResponse();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    @Test
    public void serverErrorsBecomeTheErrorMessage() {
        RetryStateManager manager = new RetryStateManager();

        assertFalse(manager.handleResponse(response(0, "", new Object())));
        assertTrue(manager.handleResponse(response(500, "Server busy", null)));
        assertEquals("Server busy", manager.getErrorMessage());

        RetryStateManager silent = new RetryStateManager();
        // An empty message falls back to the loading-failure string resource.
        assertTrue(silent.handleResponse(response(555, "", null)));
        assertEquals(AppApplication.instance.getString(R.string.takeout_loading_fail_try_afterwhile), silent.getErrorMessage());
    }

    @Test
    public void waitAnswersKeepRetryingForTheirWaitTime() {
        RetryStateManager manager = new RetryStateManager();
        WaitableResponse waitThreeSeconds = () -> 3;

        assertTrue(manager.handleRetryResponse(response(801, "Please wait", waitThreeSeconds)));
        assertTrue(manager.isRetrying());
        // A wait of 3 means 3000 ms on the paused main looper: after 2999 ms the manager is still
        // retrying, and the next 1 ms ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertTrue(manager.isRetrying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(manager.isRetrying());

        // Code 802 also starts a wait. A following code-0 answer returns false and ends retrying
        // at once, before that wait runs out.
        assertTrue(manager.handleRetryResponse(response(802, "Please wait", waitThreeSeconds)));
        assertFalse(manager.handleRetryResponse(response(0, "", new Object())));
        assertFalse(manager.isRetrying());
    }
}
