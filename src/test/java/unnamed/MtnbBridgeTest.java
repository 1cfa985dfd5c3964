/*
 * Drives WebViewJsBridge with JSON requests shaped the way a page sends them. Each test checks the
 * side effects on a Robolectric host activity and the javascript: URL that the bridge loads back
 * into the WebView as its reply. Every request goes through call(), which dispatches, drains the
 * main looper and reads the last loaded URL, so a missing reply shows up as an unchanged URL. The
 * cases cover messaging, storage, device queries, delays, permission-gated contacts, unknown
 * methods and BaseMessageHandler.castTo.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MtnbBridgeTest {

    /** A page host that keeps subscriptions the way KnbWebFragment does. */
    public static class HostActivity extends Activity implements MessageListener, EventListener {
        /**
         * Maps each topic to its listener id and is filled by onMessage; after unsubscribe, a null
         * from get counts as dropped, whether the key is gone or mapped to null.
         */
        final Map<String, String> topics = new HashMap<>();
        /**
         * Holds the last published event as topic:payload; for example, topic cart with payload x
         * gives cart:x.
         */
        String lastEvent;

        @Override
        public void onMessage(String topic, String listenerId) {
            topics.put(topic, listenerId);
        }

        @Override
        public void onEvent(String topic, Object payload) {
            lastEvent = topic + ":" + payload;
        }
    }

    private HostActivity activity;
    private WebView webView;
    private WebViewJsBridge bridge;

    @Before
    public void setUp() {
        // Only create() is run, so the activity exists but is never started or resumed.
        activity = Robolectric.buildActivity(HostActivity.class).create().get();
        webView = new WebView(activity);
        bridge = new WebViewJsBridge.Builder().build();
        // The activity and the WebView are attached before any dispatch; titles land on this
        // activity and replies are loaded into this WebView.
        bridge.setActivity(activity);
        bridge.setWebView(webView);
    }

    private String call(String module, String method, String params) {
        // Every request uses callbackId cb_1, so replies are told apart by content, not id; params
        // is spliced in raw and must already be valid JSON.
        bridge.dispatchRequest("{\"businessName\":\"basic\",\"moduleName\":\"" + module + "\",\"methodName\":\""
                + method + "\",\"callbackId\":\"cb_1\",\"params\":" + params + "}");
        // Idles the main looper so that any work the dispatch queued there has run before the URL
        // is read.
        ShadowLooper.idleMainLooper();
        // This is null while nothing has been loaded; tests compare it with the value read before
        // a call to detect that no reply came.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void setTitleCallReachesHandlerAndRepliesToCallback() {
        String reply = call("webview", "setTitle", "{\"title\":\"Shop\"}");
        assertEquals("Shop", activity.getTitle().toString());
        // The reply passes the callback id and a data object with code 0 and message ok into
        // MTNB._handleMessageFromApp.
        assertEquals("javascript:MTNB._handleMessageFromApp({\"callbackId\":\"cb_1\",\"data\":{\"code\":0,\"message\":\"ok\"}});", reply);
    }

    @Test
    public void subscribeKeepsTopicAndUnsubscribeDropsIt() {
        String reply = call("message", "subscribe", "{\"topic\":\"foreground\",\"listenerId\":\"l7\"}");
        assertEquals("l7", activity.topics.get("foreground"));
        assertTrue(reply.contains("\"subscriberId\":\"l7\""));
        call("message", "unsubscribe", "{\"topic\":\"foreground\"}");
        assertNull(activity.topics.get("foreground"));
    }

    @Test
    public void publishReachesTheEventListener() {
        call("message", "publish", "{\"topic\":\"cart\",\"payload\":\"x\"}");
        assertEquals("cart:x", activity.lastEvent);
    }

    @Test
    public void storageRetrieveReadsStoredValue() {
        // Writes the value directly through JsBridgeStorage, so retrieve has something to read
        // without a prior store call.
        JsBridgeStorage.putStoredValue(activity, "mtnb_k", "v1");
        assertTrue(call("storage", "retrieve", "{\"key\":\"mtnb_k\"}").contains("{\"value\":\"v1\"}"));
    }

    @Test
    public void deviceCallsAnswerNetworkTypeInstalledAppsAndOpenTheSmsComposer() {
        // Robolectric's default connectivity yields the mobile type here.
        assertTrue(call("network", "getNetworkType", "{}").contains("\"type\":\"mobile\""));
        // The test app's own package counts as installed, while an unknown package name gives
        // false.
        assertTrue(call("core", "isInstalledApp", "{\"package\":\"" + activity.getPackageName() + "\"}")
                .contains("\"installed\":true"));
        assertTrue(call("core", "isInstalledApp", "{\"package\":\"no.such.app\"}").contains("\"installed\":false"));

        assertTrue(call("system", "sendSMS", "{\"recipients\":\"10086\",\"content\":\"hi\"}").contains("\"code\":0"));
        // The composer is started on the activity: recipients become the smsto: data and content
        // becomes the sms_body extra.
        android.content.Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hi", sms.getStringExtra("sms_body"));
    }

    @Test
    public void delayRepliesWhenTheTimeIsUp() {
        String before = shadowOf(webView).getLastLoadedUrl();
        // A 500 ms delay gives no reply at once, so the URL still equals the one read before the
        // call.
        assertEquals(before, call("core", "delay", "{\"time\":500}"));
        // Advancing the main looper's clock by the same 500 ms lets the delayed reply run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"code\":0"));
    }

    /** The phone's contacts as the contacts app would serve them. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // a query for the whole row (a picked contact's) gets the name and number
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"Li Lei", "138 0000 0000"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactListAnswersContactsOnlyWhenAllowed() {
        // Registered under the contacts authority so that the bridge's contact queries reach this
        // provider.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // Without READ_CONTACTS the reply is authorized false with an empty list, even though the
        // provider holds a row.
        assertTrue(call("system", "getContactList", "{}").contains("{\"authorized\":false,\"contactList\":[]}"));
        // Granting the permission on the application's shadow makes the permission check pass for
        // the next call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(call("system", "getContactList", "{}")
                .contains("{\"authorized\":true,\"contactList\":[{\"name\":\"Li Lei\",\"phoneNumber\":\"138 0000 0000\"}]}"));
    }

    @Test
    public void unknownMethodGetsNoReply() {
        String before = shadowOf(webView).getLastLoadedUrl();
        // An unknown method leaves the WebView untouched, so the last URL equals the one read
        // before the call.
        assertEquals(before, call("webview", "noSuchMethod", "{}"));
    }

    @Test
    public void castToAcceptsSubclassInstances() {
        Object data = new AccountResultBase.AccountResult();
        // castTo is expected to hand back an AccountResult when asked for a WebViewInfo, and null
        // for a WebViewInfo asked for as an AccountResult, so it accepts only the subclass
        // direction.
        assertEquals(data, BaseMessageHandler.castTo(data, WebViewBridgeHandler.WebViewInfo.class));
        assertNull(BaseMessageHandler.castTo(new WebViewBridgeHandler.WebViewInfo(), AccountResultBase.AccountResult.class));
    }
}
