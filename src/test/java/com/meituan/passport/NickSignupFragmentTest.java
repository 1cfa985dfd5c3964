/*
 * Robolectric tests of the nickname signup page, which the base class opens over the login screen
 * when the configured login type is 2. A new nickname and password create the account, log it in
 * and start the bind-phone screen. A nickname that is taken is reported as an error on its field.
 */
package com.meituan.passport;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;




import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserController;

@RunWith(RobolectricTestRunner.class)
public class NickSignupFragmentTest extends LoginScreenTestBase {

    @Override
    protected int loginType() {
        // This override is read by the base class's setup before every test, which makes the
        // signup page opened by openSignup the nickname one.
        return 2;
    }

    @Test
    public void aNicknameAndPasswordMakeTheAccountAndLogItIn() throws InterruptedException {
        LoginActivity activity = openSignup();
        // Submit stays off until both fields are filled.
        assertFalse(activity.findViewById(R.id.passport_nick_submit).isEnabled());
        field(activity, R.id.passport_nick_name).setText("newdiner");
        field(activity, R.id.passport_nick_password).setText("newpass1");
        activity.findViewById(R.id.passport_nick_submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("newdiner", UserController.getInstance().getUser().username);
        // The account has no mobile number, so finishing the login also starts the bind-phone
        // screen.
        assertEquals("an account without a mobile number is asked to bind one", BindPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakenNicknameIsMarkedOnItsField() throws InterruptedException {
        LoginActivity activity = openSignup();
        field(activity, R.id.passport_nick_name).setText("diner");
        field(activity, R.id.passport_nick_password).setText("newpass1");
        activity.findViewById(R.id.passport_nick_submit).performClick();
        // The server's refusal is shown as the field's error, and the screen stays open.
        waitFor(() -> field(activity, R.id.passport_nick_name).getError() != null);

        assertEquals("This nickname is taken", field(activity, R.id.passport_nick_name).getError().toString());
        assertFalse(activity.isFinishing());
    }
}
