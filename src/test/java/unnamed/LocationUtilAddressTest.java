package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.base.BaseActionBarActivity;
import com.sankuai.meituan.takeoutnew.model.AddressItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

/** Addresses near the user and the user's own delivery addresses, through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilAddressTest {

    /**
     * A bare BaseActionBarActivity whose initViews does nothing, used as the context for
     * submissions and the delivery location.
     */
    public static class Screen extends BaseActionBarActivity {
        @Override
        public void initViews() {
        }
    }

    /**
     * Records whichever callback came. Tests wait until saved or failure is non-null and then
     * check which one it was.
     */
    static class Heard implements AddressSubmitCallback {
        AddressItem saved;
        String failure;

        @Override
        public void onSubmitSuccess(AddressItem addressItem, boolean isAdd) {
            saved = addressItem;
        }

        @Override
        public void onSubmitFailed(String message) {
            failure = message;
        }
    }

    private Backend backend;
    private ActivityController<Screen> screenController;
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because Android recycles the original once handleMessage
            // returns, which would clear what and obj before the test reads them.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        AppApplication.welcomeShown = true;
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Only the submission tests create a screen; the search test leaves this null.
        if (screenController != null) {
            screenController.pause().stop().destroy();
        }
        backend.stop();
    }


    @Test
    @SuppressWarnings("unchecked")
    public void searchNearbyFindsThePlacesInTheRadiusNearestFirst() throws Exception {
        LocationUtil.searchAddressNearby(AppApplication.instance, 39.9937, 116.4735, 0, handler, 0, "near");
        waitFor(() -> !messages.isEmpty());

        assertEquals(SearchSuccessListener.MSG_SEARCH_SUCCESS, messages.get(0).what);
        List<AddressItem> found = (List<AddressItem>) messages.get(0).obj;
        assertEquals(2, found.size());
        assertEquals("望京花园", found.get(0).addrBrief);
        // AddressItem coordinates are integers in millionths of a degree, so 39996200 is 39.9962°.
        assertEquals(39996200, found.get(1).lat);
    }

    @Test
    public void aNewAddressGetsTheServersIdAndBecomesTheDeliveryLocation() throws Exception {
        screenController = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = screenController.get();
        AddressItem picked = new AddressItem();
        picked.addrBrief = "望京SOHO T1";
        // A delivery location is set before submitting, so the last assertion shows it was
        // replaced by the saved address and its server id.
        LocationUtil.setDeliveryLocation(screen, picked);
        AddressItem item = new AddressItem();
        item.userName = "王先生";
        item.phone = "13800000001";
        item.addrBrief = "望京SOHO T1";
        item.lat = 39996200;
        item.lng = 116480800;
        Heard heard = new Heard();
        LocationUtil.submitAddress(screen, "1", item, false, "submit", heard, "0");
        waitFor(() -> heard.saved != null || heard.failure != null);

        assertNull(heard.failure);
        int id = heard.saved.id;
        // The id the backend returned is the key of the stored address, which holds the phone
        // number that was sent.
        assertEquals("13800000001", backend.addresses.get(id).get("phone").getAsString());
        assertEquals(id, LocationUtil.getDeliveryLocation(screen).id);
    }

    @Test
    public void aBadPhoneNumberIsRefusedWithTheServersMessage() throws Exception {
        screenController = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = screenController.get();
        AddressItem item = new AddressItem();
        item.userName = "王先生";
        // A four-digit number is refused by the server, and its message reaches onSubmitFailed
        // unchanged.
        item.phone = "1380";
        item.lat = 39996200;
        item.lng = 116480800;
        Heard heard = new Heard();
        LocationUtil.submitAddress(screen, "1", item, false, "submit", heard, "0");
        waitFor(() -> heard.saved != null || heard.failure != null);

        assertEquals("请填写正确的手机号", heard.failure);
        // The refused submission stored nothing.
        assertEquals(0, backend.addresses.size());
    }
}
