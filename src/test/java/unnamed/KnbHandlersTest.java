/*
 * Registers page call names against handler classes in JsHandlerRegistry, then feeds the registry
 * raw call strings as a page would send them. Each test checks the handler's effect on the host's
 * activity and on the scripts the host was asked to run. A fresh host from TitansHandlersTest is
 * made before each test. The refresh test adds a second host whose activity is a
 * RefreshableActivity, and the last test sends a string that is not JSON to get the failure
 * answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnbHandlersTest {

    /** A page screen that can reload, as RefreshActivityHandler asks of its host. */
    public static class RefreshableActivity extends Activity implements RefreshActivityHandler.Refreshable {
        /**
         * Counts calls to refresh, starting at zero for each new activity, so a test can assert an
         * exact number.
         */
        int refreshed;

        @Override
        public void refresh() {
            refreshed++;
        }
    }

    /**
     * Replaced in setUp before every test, so scripts and results recorded by one test never show
     * up in the next.
     */
    private TitansHandlersTest.PageHost host;

    @Before
    public void setUp() {
        // the names PayConfigManager and the app's web init give these handlers
        JsHandlerRegistry.register("pay.copy2Clipboard", CopyTextJsHandler.class);
        // Registration runs again before every test. The waimai.refreshActivity name dispatched in
        // the refresh test is not registered here directly; it comes through
        // WaimaiJsHandlers.register.
        JsHandlerRegistry.register("pay.identityAuthenticationUnregister", SetResultJsHandler.class);
        WaimaiJsHandlers.register();
        host = new TitansHandlersTest.PageHost();
    }

    @Test
    public void copyPutsThePagesTextOnTheClipboard() throws JSONException {
        JsHandlerRegistry.dispatch(host, "{\"method\":\"pay.copy2Clipboard\",\"args\":{\"text\":\"CARD-6222\"},\"callbackId\":\"c1\"}");

        // The clipboard is read back through the host's own activity, the context the dispatch was
        // given through the host.
        ClipboardManager clipboard = (ClipboardManager) host.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CARD-6222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("success", host.answer("c1").getString("status"));
    }

    @Test
    public void setResultHandsTheResultToTheScreenWithoutAnAnswer() {
        // The result 3 in args ends up as the result intent's "result" extra. The empty scripts
        // list shows that this call sends nothing back to the page, even though it carries a
        // callbackId.
        JsHandlerRegistry.dispatch(host, "{\"method\":\"pay.identityAuthenticationUnregister\",\"args\":{\"result\":3},\"callbackId\":\"r1\"}");

        assertEquals(Activity.RESULT_OK, shadowOf(host.activity).getResultCode());
        assertEquals(3, shadowOf(host.activity).getResultIntent().getIntExtra("result", 0));
        assertTrue(host.scripts.isEmpty());
    }

    @Test
    public void refreshReachesOnlyARefreshableScreen() {
        // Sent to the plain host first. The screen below does not exist yet, so this dispatch
        // cannot add to its count; the test only needs it not to throw.
        JsHandlerRegistry.dispatch(host, "{\"method\":\"waimai.refreshActivity\",\"args\":{},\"callbackId\":\"f1\"}");

        final RefreshableActivity screen = Robolectric.buildActivity(RefreshableActivity.class).create().get();
        TitansHandlersTest.PageHost refreshable = new TitansHandlersTest.PageHost() {
            @Override
            public Activity getActivity() {
                return screen;
            }
        };
        // The anonymous host returns the RefreshableActivity, so this dispatch alone gives the
        // count of one asserted below.
        JsHandlerRegistry.dispatch(refreshable, "{\"method\":\"waimai.refreshActivity\",\"args\":{},\"callbackId\":\"f2\"}");

        assertEquals(1, screen.refreshed);
    }

    @Test
    public void aCallThatIsNotJsonIsAnsweredWithAFailure() throws JSONException {
        JsHandlerRegistry.dispatch(host, "pay.copy2Clipboard(text)");

        // The loaded script is a call with one JSON argument, so the text up to the first "(" and
        // the closing ");" are cut off: f({"data":{…}}); becomes {"data":{…}}.
        JSONObject answer = new JSONObject(host.scripts.get(0).replaceAll("^[^(]*\\(", "").replaceAll("\\);$", ""));
        assertEquals("fail", answer.getJSONObject("data").getString("status"));
    }
}
