/*
 * Tests the phone-binding screen against a Backend started per test, with the user signed in as
 * account 2077, whose token is already a Backend session. typeNumberAndCode types a number, asks
 * for a code, waits until the Backend has one and the get-code button is disabled, then types that
 * code. confirm presses the positive button of the latest AlertDialog, which each submit here
 * needs before binding goes on. Tests check the Backend's account map, the signed-in user's mobile
 * and the activity's result.
 */
package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dianping.titansmodel.TTBind;
import com.google.gson.JsonObject;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;
import unnamed.RequestQueueManager;
import unnamed.ResultCallback2;
import unnamed.SessionController;
import unnamed.UserController;
import unnamed.UserServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * Eleven digits; the bad-number case drops the last one.
     */
    private static final String NUMBER = "13900000077";
    private Backend backend;
    private ActivityController<BindPhoneActivity> screen;

    @Before
    public void setUp() throws IOException {
        backend = Backend.start();
        // The request queue is built on the app instance before any screen makes a network call.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        JsonObject account = new JsonObject();
        account.addProperty("id", 2077);
        account.addProperty("username", "binder");
        account.addProperty("password", "binder1");
        // The account is keyed by username in the Backend's map, and its token is registered as a
        // session, so requests with the user's token resolve to it.
        backend.accounts.put("binder", account);
        backend.sessions.put("token-2077-1", account);
        User user = new User();
        user.id = 2077;
        user.username = "binder";
        user.token = "token-2077-1";
        // signed in without the takeout bind request, which would outlive the test
        SessionController.getInstance(AppApplication.instance).updateUser(user);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.destroy();
        }
        SessionController.getInstance(AppApplication.instance).logout();
        backend.stop();
    }

    private BindPhoneActivity open(Intent intent) {
        // Keeps the controller in screen so tearDown destroys it.
        return (screen = Robolectric.buildActivity(BindPhoneActivity.class, intent)).setup().get();
    }

    /** Types the number, asks a code and types the one the stand-in sent. */
    private BindPhoneActivity typeNumberAndCode(BindPhoneActivity activity, String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.passport_bind_mobile)).setText(number);
        activity.findViewById(R.id.passport_bind_get_code).performClick();
        // Two conditions are awaited: a code recorded for this number, and the get-code button
        // disabled.
        waitFor(() -> backend.smsCodes.containsKey(number) && !activity.findViewById(R.id.passport_bind_get_code).isEnabled());
        ((EditText) activity.findViewById(R.id.passport_bind_code)).setText(backend.smsCodes.get(number));
        // Idling runs pending main-thread work, so the submit button's state reflects the typed
        // code.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aNumberAndItsCodeBindThePhoneToTheUser() throws InterruptedException {
        BindPhoneActivity activity = open(new Intent(AppApplication.instance, BindPhoneActivity.class));
        // The get-code button starts disabled while no number is typed.
        assertFalse(activity.findViewById(R.id.passport_bind_get_code).isEnabled());
        typeNumberAndCode(activity, NUMBER);
        assertTrue(activity.findViewById(R.id.passport_bind_submit).isEnabled());

        activity.findViewById(R.id.passport_bind_submit).performClick();
        confirm();
        waitFor(activity::isFinishing);

        // After binding, the Backend also holds the account under the mobile, and the local user
        // controller reports the same number.
        assertEquals(NUMBER, backend.accounts.get(NUMBER).get("mobile").getAsString());
        assertEquals(NUMBER, UserController.getInstance().getMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theBindButtonNeedsAGoodNumberAGoodCodeACodeSentToThatNumberAndNoRequestUnderWay() throws InterruptedException {
        BindPhoneActivity activity = open(new Intent(AppApplication.instance, BindPhoneActivity.class));
        EditText mobile = (EditText) activity.findViewById(R.id.passport_bind_mobile);
        EditText code = (EditText) activity.findViewById(R.id.passport_bind_code);
        mobile.setText(NUMBER);
        code.setText("123456");
        // A well-formed code typed before any was requested still leaves submit off.
        assertFalse("no code sent yet", activity.findViewById(R.id.passport_bind_submit).isEnabled());
        typeNumberAndCode(activity, NUMBER);
        code.setText("12");
        assertFalse("short code", activity.findViewById(R.id.passport_bind_submit).isEnabled());
        code.setText(backend.smsCodes.get(NUMBER));
        // Ten digits make the number invalid. Typing the original back still leaves submit off,
        // because the field changed after the code was sent.
        mobile.setText("1390000007");
        assertFalse("bad number", activity.findViewById(R.id.passport_bind_submit).isEnabled());
        mobile.setText(NUMBER);
        assertFalse("the number changed since the code", activity.findViewById(R.id.passport_bind_submit).isEnabled());
    }

    @Test
    public void aWrongCodeIsMarkedOnItsField() throws InterruptedException {
        BindPhoneActivity activity = typeNumberAndCode(open(new Intent(AppApplication.instance, BindPhoneActivity.class)), NUMBER);
        EditText code = (EditText) activity.findViewById(R.id.passport_bind_code);
        // Picks a code that cannot equal the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(code.getText().toString()) ? "111111" : "000000");
        activity.findViewById(R.id.passport_bind_submit).performClick();
        confirm();
        waitFor(() -> code.getError() != null);

        // The rejection is shown as an error on the code field, and the screen stays open.
        assertEquals("Wrong code", code.getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNumberOfAnotherAccountIsTakenOverOnlyAfterTheSecondConfirmation() throws InterruptedException {
        // This number belongs to account 1002 on the Backend. The first confirmation leads to a
        // second dialog and leaves the number with 1002. Only the second moves it to 2077, removes
        // 1002's mobile and returns takenOver as true.
        String taken = "13800000002";
        BindPhoneActivity activity = typeNumberAndCode(open(new Intent(AppApplication.instance, BindPhoneActivity.class)), taken);
        activity.findViewById(R.id.passport_bind_submit).performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals(1002, backend.accounts.get(taken).get("id").getAsInt());

        confirm();
        waitFor(activity::isFinishing);

        assertEquals(2077, backend.accounts.get(taken).get("id").getAsInt());
        assertFalse(backend.accounts.get("1002").has("mobile"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("takenOver", false));
    }

    @Test
    public void aPageBindForAnAccountWithoutANumberOpensTheScreenAndIsAnsweredOnceBound() throws InterruptedException {
        AtomicReference<TTBind> answer = new AtomicReference<>();
        // Asking UserServiceImpl to bind while the user has no number starts BindPhoneActivity
        // from the application and answers nothing yet; the callback fires only after the screen
        // binds.
        new UserServiceImpl(AppApplication.instance).bind(null, new ResultCallback2<TTBind>() {
            @Override
            public void onSuccess(TTBind result) {
                answer.set(result);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        Intent started = shadowOf(AppApplication.instance).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
        assertNull(answer.get());

        BindPhoneActivity activity = typeNumberAndCode(open(started), NUMBER);
        activity.findViewById(R.id.passport_bind_submit).performClick();
        confirm();
        waitFor(() -> answer.get() != null);

        // The answer's openId is the user id 2077 as a string.
        assertEquals("2077", answer.get().openId);
    }
}
