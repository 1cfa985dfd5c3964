package com.meituan.passport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.passport.pojo.User;

import unnamed.UserController;

/**
 * The login screen. The extra "startWith" (2) opens it on the login with a code.
 * It hosts the login tab page; signup and password pages open over it. A login ends here and
 * reaches UserController.
 */
public class LoginActivity extends RxAppCompatActivity implements LoginFragment.Callback {

    static final String TAG_TAB = "login_tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.passport_login_title);
        setContentView(R.layout.passport_activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.passport_login_container,
                            LoginTabFragment.create(getIntent().getIntExtra("startWith", 0) == 2), TAG_TAB)
                    .commitNow();
        }
    }

    public LoginTabFragment getTabFragment() {
        return (LoginTabFragment) getSupportFragmentManager().findFragmentByTag(TAG_TAB);
    }

    /**
     * Back to the tab page, on the account login or on the other login method.
     */
    public void showLoginTab(boolean alternate) {
        getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getTabFragment().selectTab(alternate);
    }

    /**
     * Opens a page (signup, password retrieval) over the tab page; back returns to it.
     */
    public void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.passport_login_container, page)
                .addToBackStack(null).commit();
    }

    public void openWeb(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The user is signed in: the session keeps them, and its login event has the app bind its
     * account (InitObserversCallback). An account with no mobile number is asked to bind one.
     */
    @Override
    public void onLoginSuccess(User user, boolean smsVerified) {
        UserController.getInstance().loginSuccess(user, smsVerified);
        if (android.text.TextUtils.isEmpty(user.mobile)) {
            BindPhoneActivity.start(this);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back on the tab page asks whether to give up the login.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            getTabFragment().confirmQuit();
        }
    }

    void cancelLogin() {
        UserController.getInstance().cancelLoginFromPassport();
        setResult(RESULT_CANCELED);
        finish();
    }
}
