/*
 * Robolectric tests of the login screen's account-and-password page and of the other ways in that
 * it offers: third-party login through an SDK activity, the single-sign-on account list, the
 * picture-code challenge and the unlock step. Each test opens the screen through an app entry and
 * drives its views. It then waits on the backend's maps, on dialogs looked up by tag, or on the
 * statuses that the base class's observer collects in heard. Tests that add system accounts remove
 * them in a finally block.
 */
package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.sankuai.meituan.takeoutnew.AppApplication;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import unnamed.AppEnvironment;
import unnamed.LoginObserver;
import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginScreenTestBase {

    /**
     * Fills both fields; the login button's enabled state follows what they contain.
     */
    private static void type(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.passport_account)).setText(account);
        ((EditText) activity.findViewById(R.id.passport_password)).setText(password);
    }

    private static Fragment loginDialog(LoginActivity activity) {
        // Failures on the password page show their dialog in the tab fragment's child fragment
        // manager under the tag login_dialog.
        return activity.getTabFragment().getChildFragmentManager().findFragmentByTag("login_dialog");
    }

    /**
     * Suited only to inputs that end in a dialog: it types, taps login, waits until the dialog
     * appears and returns it.
     */
    private static Fragment submit(LoginActivity activity, String account, String password) throws InterruptedException {
        type(activity, account, password);
        activity.findViewById(R.id.passport_login_button).performClick();
        waitFor(() -> loginDialog(activity) != null);
        return loginDialog(activity);
    }

    @Test
    public void anAccountAndItsPasswordLogInAndTheAppHearsIt() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);
        type(activity, "13800000001", "secret1");

        activity.findViewById(R.id.passport_login_button).performClick();
        // After LOGIN is heard, the sleep and the idle of the main looper give a second
        // notification time to arrive, so that the single-element check below would catch a
        // duplicate.
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));
        Thread.sleep(500); // a second bind's answer would come by now
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(LoginObserver.LoginStatus.LOGIN), heard); // the login is bound once
        assertTrue(activity.isFinishing());
        assertEquals("diner", UserController.getInstance().getUser().username);
        assertTrue(heard.contains(LoginObserver.LoginStatus.LOGIN));
        // The typed account is kept in the remembered account list after a successful login.
        assertTrue(UserController.getInstance().getAccountList(activity).contains("13800000001"));
    }

    @Test
    public void theLoginButtonStaysOffUntilBothFieldsAreFilled() {
        LoginActivity activity = openLogin(UserController::startLogin);
        View login = activity.findViewById(R.id.passport_login_button);

        // An empty password keeps the button off; a single character is enough to turn it on.
        type(activity, "13800000001", "");
        assertFalse(login.isEnabled());
        type(activity, "13800000001", "x");
        assertTrue(login.isEnabled());
    }

    @Test
    public void theToggleShowsThePasswordAndHidesItAgain() {
        LoginActivity activity = openLogin(UserController::startLogin);
        type(activity, "13800000001", "secret1");
        EditText password = (EditText) activity.findViewById(R.id.passport_password);
        View toggle = activity.findViewById(R.id.passport_password_toggle);

        toggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // After the password is shown the cursor stays at its end, which is 7, the length of
        // secret1.
        assertEquals(7, password.getSelectionEnd());
        toggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aWrongPasswordShowsTheServersTip() throws InterruptedException {
        Fragment dialog = submit(openLogin(UserController::startLogin), "diner", "wrong");

        assertTrue(dialog instanceof AlertDialogFragment.SimpleTipsWithKnownButton);
        assertEquals("Wrong password", ((AlertDialogFragment) dialog).getMessage());
        // The password field is cleared when the wrong-password tip appears.
        assertEquals("", ((EditText) dialog.getActivity().findViewById(R.id.passport_password)).getText().toString());
    }

    @Test
    public void anUnknownAccountOffersSignup() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);
        // This number has no account in the backend, so the server's answer leads to the signup
        // offer.
        Fragment dialog = submit(activity, "13900000000", "secret1");

        assertTrue(dialog instanceof DynamicAlertDialogFragment.LoginUserNoExist);
        // Calls the dialog's static click handler directly, with the factory's page, a null dialog
        // interface and button 0.
        DynamicAlertDialogFragment.LoginUserNoExist.onDialogButtonClick((DynamicAlertDialogFragment.LoginUserNoExist) dialog,
                unnamed.LoginFragmentFactory.create(), null, 0);
        // Commits the pending page change so that the container lookup sees the signup fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.passport_login_container) instanceof SignupFragment);
    }

    @Test
    public void anAccountWithoutPasswordIsSentToTheLoginWithACode() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);
        // This number's account has no password set, so any password leads to the dialog that
        // points to code login.
        Fragment dialog = submit(activity, "13800000002", "anything");

        assertTrue(dialog instanceof AlertDialogFragment.LoginPasswordNotSet);
        // The positive button of that dialog switches the tab's current method to the code-login
        // page.
        AlertDialogFragment.LoginPasswordNotSet.onDialogClick((AlertDialogFragment.LoginPasswordNotSet) dialog, null,
                android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.getTabFragment().getCurrentMethod() instanceof DynamicLoginFragment);
    }

    @Test
    public void theConfiguredLoginTypePicksTheOtherMethodAndStartWithOpensIt() {
        // Set before the screen opens, this overrides the type 0 that the base class set up; the
        // base class resets it to 0 after the test.
        AppEnvironment.getInstance().getConfig().setLoginType(1);

        LoginActivity activity = openLogin(UserController::startLoginWithSource);

        Fragment method = activity.getTabFragment().getCurrentMethod();
        assertTrue(method instanceof SmsupLoginFragment);
        // The chosen method receives a scene argument of 0 when opened through
        // startLoginWithSource.
        assertEquals(0, method.getArguments().getInt("scene"));
    }

    @Test
    public void theAgreementUntickedHidesTheLoginMethods() {
        LoginActivity activity = openLogin(UserController::startLogin);
        CheckBox agreement = (CheckBox) activity.findViewById(R.id.passport_agreement_check);

        // A tap on the agreement row leaves the box unticked, which hides the login methods and
        // shows the hint instead.
        activity.findViewById(R.id.passport_agreement).performClick();

        assertFalse(agreement.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.passport_methods).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passport_agreement_hint).getVisibility());
    }

    @Test
    public void backOnTheTabPageCancelsTheLoginOnceConfirmed() {
        LoginActivity activity = openLogin(UserController::startLogin);

        // Back on the tab page asks for confirmation first; the screen finishes, and CANCEL is
        // heard, only after the positive button is tapped and the main looper has run the posted
        // work.
        activity.onBackPressed();
        android.app.Dialog quit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(quit);
        ((android.support.v7.app.AlertDialog) quit).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(heard.contains(LoginObserver.LoginStatus.CANCEL));
    }

    /** Taps the QQ button and runs the QQ SDK's screen it starts; answers that screen's result. */
    private static android.app.Activity runQQLogin(LoginActivity activity) throws InterruptedException {
        android.view.ViewGroup row = (android.view.ViewGroup) activity.findViewById(R.id.passport_oauth_list);
        // The provider buttons in the list are found by tag.
        row.findViewWithTag("qq").performClick();
        // The SDK screen is started for a result, so the intent is taken from the
        // started-for-result record.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.tencent.tauth.AuthActivity.class.getName(), started.getComponent().getClassName());
        // Runs the SDK activity with the same intent, waits until it finishes, then delivers its
        // result code and data back to the login screen as if that screen's result had arrived.
        android.app.Activity sdk = Robolectric.buildActivity(com.tencent.tauth.AuthActivity.class, started).setup().get();
        waitFor(sdk::isFinishing);
        shadowOf(activity).receiveResult(started, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        return sdk;
    }

    @Test
    public void theQQButtonRunsTheProviderAndLogsInTheBoundAccount() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);

        runQQLogin(activity);
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));

        assertTrue(activity.isFinishing());
        assertEquals("diner", UserController.getInstance().getUser().username);
    }

    @Test
    public void aQQUserWithoutAnAccountIsAskedToBindAMobileNumber() throws InterruptedException {
        // Makes the provider report a user with no bound account before the screen opens.
        backend.qqUser = "qq-9999";
        LoginActivity activity = openLogin(UserController::startLogin);

        runQQLogin(activity);
        // This tip goes to the tab fragment's own fragment manager under the tag tips, not its
        // child manager.
        waitFor(() -> activity.getTabFragment().getFragmentManager().findFragmentByTag("tips") != null);

        Fragment tips = activity.getTabFragment().getFragmentManager().findFragmentByTag("tips");
        assertEquals("Bind a mobile number to this account first", ((AlertDialogFragment) tips).getMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theQQScreenLeftWithoutALoginSaysItWasCancelled() {
        LoginActivity activity = openLogin(UserController::startLogin);
        ((android.view.ViewGroup) activity.findViewById(R.id.passport_oauth_list)).findViewWithTag("qq").performClick();

        // Answers the provider's screen with RESULT_CANCELED and no data, as when the user leaves
        // it, then idles the looper so the handling runs.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment tips = activity.getTabFragment().getFragmentManager().findFragmentByTag("tips");
        assertEquals(activity.getString(R.string.passport_oauth_cancelled), ((AlertDialogFragment) tips).getMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theQQButtonDoesNothingWhileTheAgreementIsUnticked() {
        LoginActivity activity = openLogin(UserController::startLogin);
        activity.findViewById(R.id.passport_agreement).performClick();

        ((android.view.ViewGroup) activity.findViewById(R.id.passport_oauth_list)).findViewWithTag("qq").performClick();

        // Drains every started activity that was recorded and requires that none of them is the
        // SDK screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(com.tencent.tauth.AuthActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** The picture-code dialog open now, once its picture has come. */
    private android.support.v7.app.AlertDialog captchaDialog(LoginActivity activity, Fragment before) throws InterruptedException {
        // Passing the previous dialog fragment as before keeps the wait from being satisfied by a
        // dialog that is already showing. The wait also requires the picture to have loaded and
        // the backend to have issued at least one captcha.
        waitFor(() -> {
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(CaptchaDialogFragment.TAG);
            return dialog != null && dialog != before && ((CaptchaDialogFragment) dialog).getDialog() != null
                    && ((android.widget.ImageView) ((CaptchaDialogFragment) dialog).getDialog().findViewById(R.id.passport_captcha_image)).getDrawable() != null
                    && !backend.captchas.isEmpty();
        });
        // The lookup is repeated because the fragment found inside the wait's lambda is not kept.
        return (android.support.v7.app.AlertDialog) ((CaptchaDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CaptchaDialogFragment.TAG)).getDialog();
    }

    private static void typeCaptcha(android.support.v7.app.AlertDialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.passport_captcha_code)).setText(code);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void afterThreeWrongPasswordsTheLoginNeedsThePicturesCodeAndAWrongOneIsRefused() throws InterruptedException {
        // Records three failures under the key 1001 before the screen opens, so the first login
        // attempt already asks for a picture code.
        backend.loginFailures.put("1001", 3);
        LoginActivity activity = openLogin(UserController::startLogin);
        type(activity, "13800000001", "secret1");
        activity.findViewById(R.id.passport_login_button).performClick();

        android.support.v7.app.AlertDialog first = captchaDialog(activity, null);
        assertEquals("Type the code in the picture", ((android.widget.TextView) first.findViewById(android.R.id.message)).getText().toString());
        Fragment firstFragment = activity.getSupportFragmentManager().findFragmentByTag(CaptchaDialogFragment.TAG);
        // Clearing the issued captchas makes the next wait require a fresh one, and leaves that
        // one as the only value read further down.
        backend.captchas.clear();
        // A code of 0000 is refused, which brings up a second dialog with a new picture.
        typeCaptcha(first, "0000");

        android.support.v7.app.AlertDialog second = captchaDialog(activity, firstFragment);
        assertEquals("Wrong picture code", ((android.widget.TextView) second.findViewById(android.R.id.message)).getText().toString());
        // No status is heard while the picture code is wrong.
        assertTrue(heard.isEmpty());
        // The only captcha in the map at this point is the one from the second dialog.
        typeCaptcha(second, backend.captchas.values().iterator().next());
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));

        assertEquals("diner", UserController.getInstance().getUser().username);
    }

    /** An account signed in on the maker's app "Maps" with the session token, as that app leaves it. */
    private static android.accounts.AccountManager addSsoAccount(String token) {
        android.accounts.AccountManager manager = android.accounts.AccountManager.get(AppApplication.instance);
        // Adds an account of the single-sign-on type, tags it with the name of the app it came
        // from and stores the session token under the single-sign-on token type.
        android.accounts.Account account = new android.accounts.Account("diner", LoginTabFragment.SSO_ACCOUNT_TYPE);
        shadowOf(manager).addAccount(account);
        manager.setUserData(account, LoginTabFragment.SSO_APP_NAME, "Maps");
        manager.setAuthToken(account, LoginTabFragment.SSO_TOKEN_TYPE, token);
        return manager;
    }

    @Test
    public void theSsoListShowsTheAccountsOfTheOtherAppsAndOneTapSignsIn() throws InterruptedException {
        android.accounts.AccountManager manager = addSsoAccount("sso-token-1");
        // Mapping the token to the account of 13800000001 makes the session valid on the backend.
        backend.sessions.put("sso-token-1", backend.accounts.get("13800000001"));
        try {
            LoginActivity activity = openLogin(UserController::startLogin);
            // Opening the screen shows the list of accounts from the other apps as a dialog, with
            // one row for the single account added.
            android.support.v7.app.AlertDialog list = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.ListView rows = list.getListView();
            assertEquals(1, rows.getAdapter().getCount());
            android.view.View row = rows.getAdapter().getView(0, null, rows);
            // The row text is formatted from the app name and the account name.
            assertEquals(activity.getString(R.string.passport_sso_account, "Maps", "diner"),
                    ((android.widget.TextView) row.findViewById(R.id.sso_text)).getText().toString());

            rows.performItemClick(row, 0, 0);
            waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));

            assertEquals("diner", UserController.getInstance().getUser().username);
        } finally {
            shadowOf(manager).removeAllAccounts();
        }
    }

    @Test
    public void anSsoSessionSignedOutOnItsAppAsksForALoginHere() throws InterruptedException {
        // No session is stored for this token, so the backend treats it as signed out and the tip
        // for an expired session appears.
        android.accounts.AccountManager manager = addSsoAccount("sso-token-gone");
        try {
            LoginActivity activity = openLogin(UserController::startLogin);
            android.widget.ListView rows = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            waitFor(() -> activity.getTabFragment().getFragmentManager().findFragmentByTag("tips") != null);

            assertEquals(activity.getString(R.string.passport_sso_expired),
                    ((AlertDialogFragment) activity.getTabFragment().getFragmentManager().findFragmentByTag("tips")).getMessage());
            assertFalse(heard.contains(LoginObserver.LoginStatus.LOGIN));
        } finally {
            shadowOf(manager).removeAllAccounts();
        }
    }

    @Test
    public void aLockedAccountOpensTheUnlockStepAndTheCodeSentUnlocksIt() throws InterruptedException {
        LoginActivity activity = openLogin(UserController::startLogin);
        // Typed by its user name: the code goes to the account's mobile.
        Fragment dialog = submit(activity, "locked", "secret3");

        // A locked account brings up the unlock dialog, and the backend sends a code to the mobile
        // of that account.
        assertTrue(dialog instanceof UserUnlockFragment);
        waitFor(() -> backend.smsCodes.containsKey("13800000003"));
        // The code field is the first child of the dialog's custom view container.
        android.support.v7.app.AlertDialog step = (android.support.v7.app.AlertDialog) ((UserUnlockFragment) dialog).getDialog();
        ((EditText) ((android.view.ViewGroup) step.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0))
                .setText(backend.smsCodes.get("13800000003"));
        step.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful unlock shows its tip in the tab fragment's child manager under the tag
        // tips.
        waitFor(() -> activity.getTabFragment().getChildFragmentManager().findFragmentByTag("tips") != null);

        assertEquals(activity.getString(R.string.passport_unlocked), ((AlertDialogFragment) activity.getTabFragment()
                .getChildFragmentManager().findFragmentByTag("tips")).getMessage());
        // The fields still hold the earlier input, so tapping login again signs in the unlocked
        // account.
        activity.findViewById(R.id.passport_login_button).performClick();
        waitFor(() -> heard.contains(LoginObserver.LoginStatus.LOGIN));
        assertEquals("locked", UserController.getInstance().getUser().username);
    }
}
