/*
 * Runs PayActivity in its set-password scene against a local Backend whose pay password starts
 * unset. The tests type whole passwords into the field and follow the page title and the dialogs
 * that appear. Some first entries are refused at once. A valid one leads to a second ask, and a
 * match sends the password to the backend and finishes with RESULT_OK. A mismatch shows a dialog
 * that either starts over or gives up, and giving up finishes with RESULT_CANCELED and leaves the
 * password unset. setUp and tearDown start and stop the backend around each test.
 */
package com.meituan.android.paycommon.lib.paypassword.setpassword;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static com.meituan.android.pay.PayScreensUi.openPayActivity;
import static com.meituan.android.pay.PayScreensUi.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** Setting the pay password (PayActivity) at the payment stand-in, where none is set yet. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordFragmentTest {
    private Backend backend;
    private ActivityController<PayActivity> controller;
    private PayActivity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Clears the stored password, so the screen asks to set one. Tests read it back with
        // payPassword().
        backend.payPassword(null);
        controller = openPayActivity(PayActivity.KEY_SET_PASSWORD_SCENE, "bindcard");
        host = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.stop();
    }

    private void type(String password) {
        ((EditText) host.findViewById(R.id.password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) host.findViewById(R.id.page_title)).getText().toString();
    }

    /**
     * Y3: a run of one digit and a sequence are refused at once; a second entry that differs starts
     * again; the same password twice is set at the server and closes the screen.
     */
    @Test
    public void passwordIsAskedTwiceAndSet() throws Exception {
        assertTrue(host.findViewById(R.id.keyboard_view).isShown());
        // A run of one digit is refused with a dialog. Its button is pressed to go on.
        type("888888");
        press(ShadowDialog.getLatestDialog(), "确认");
        type("345678");
        // A sequence is refused too: the field is emptied and the first title stays.
        assertEquals("", ((EditText) host.findViewById(R.id.password)).getText().toString());
        assertEquals(host.getString(R.string.paycommon__password_set_title), title());

        type("258036");
        // A valid first entry changes the title to the second ask.
        assertEquals(host.getString(R.string.paycommon__password_set_again), title());
        type("258037");
        // A differing second entry shows a dialog. This button returns to the first ask.
        press(ShadowDialog.getLatestDialog(), "重新设置");
        assertEquals(host.getString(R.string.paycommon__password_set_title), title());

        type("258036");
        type("258036");
        // Setting the password goes through the server, so the test polls until the screen is
        // finishing.
        waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("258036", backend.payPassword());
    }

    /** Entries that differ may also give the setting up: nothing is set. */
    @Test
    public void differingEntriesGiveUp() {
        type("258036");
        type("147025");
        press(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).getResultCode());
        // Giving up sends nothing, so the backend password stays null.
        assertNull(backend.payPassword());
    }
}
