package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.CaptchaDialogFragment;
import com.meituan.passport.dialogs.DynamicAlertDialogFragment;
import com.meituan.passport.pojo.User;

import java.io.IOException;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.AutoCompleteVoidConsumer;
import unnamed.BindPhoneRequest;
import unnamed.BooleanPairFunction2;
import unnamed.ButtonEnabledConsumer;
import unnamed.CharSequenceFunctionC;
import unnamed.CharSequenceFunctionD;
import unnamed.CharSequencePairFunction;
import unnamed.DialogFragmentBConsumer;
import unnamed.ErrorHandlerFunction;
import unnamed.FlowUtils;
import unnamed.FragmentBooleanFunction;
import unnamed.FragmentResponseConsumer;
import unnamed.FragmentResultFunction;
import unnamed.LoginAStringBinding;
import unnamed.LoginResult;
import unnamed.Payload2;
import unnamed.ResponseFunctionA;
import unnamed.ResultFunction;
import unnamed.StringFunction;
import unnamed.SchedulerProvider;
import unnamed.ThrowableAFunction;
import unnamed.ToggleButtonBinder;
import unnamed.TwoArgFunction;
import unnamed.UserController;
import unnamed.VoidResultPairFunction;

/**
 * The login with an account (mobile number or user name, with the accounts used before offered)
 * and a password.
 */
public class LoginFragment extends Fragment {

    /** The server's refusals that the login answers with a dialog of their own. */
    static final int ERROR_NO_ACCOUNT = 101;
    static final int ERROR_PASSWORD_NOT_SET = 103;
    static final int ERROR_ACCOUNT_LOCKED = 106;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private LoginInfo pending;
    private Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener = getActivity() instanceof Listener ? (Listener) getActivity() : null;
        AutoCompleteTextView account = (AutoCompleteTextView) view.findViewById(R.id.passport_account);
        EditText password = (EditText) view.findViewById(R.id.passport_password);
        ToggleButton toggle = (ToggleButton) view.findViewById(R.id.passport_password_toggle);
        Button login = (Button) view.findViewById(R.id.passport_login_button);
        account.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                UserController.getInstance().getAccountList(getActivity())));

        ActivityInput<CharSequence> accountText = ViewEvents.textChanges(account);
        ActivityInput<CharSequence> passwordText = ViewEvents.textChanges(password);
        subscriptions.add(ViewEvents.clicks(account).subscribe(AutoCompleteVoidConsumer.create(account)));
        subscriptions.add(ViewEvents.clicks(toggle).map(ToggleButtonBinder.create(toggle))
                .subscribe(shown -> showPassword(password, (Boolean) shown)));
        subscriptions.add(accountText.map(CharSequenceFunctionC.getInstance())
                .combineLatestWith(passwordText.map(CharSequenceFunctionD.getInstance()), BooleanPairFunction2.get())
                .map(FragmentBooleanFunction.create(this))
                .subscribe(ButtonEnabledConsumer.of(login)));
        ActivityInput<Object> info = accountText.combineLatestWith(passwordText, CharSequencePairFunction.getInstance());
        subscriptions.add(ViewEvents.clicks(login).withLatestFrom(info, VoidResultPairFunction.getInstance())
                .filter(ResultFunction.getInstance())
                .switchMap(FragmentResultFunction.create(this))
                .observeOn(SchedulerProvider.main())
                .subscribe(FragmentResponseConsumer.create(this)));
        view.findViewById(R.id.passport_forget_password).setOnClickListener(v ->
                new DynamicAlertDialogFragment.LoginPasswordRetrieve().show(getFragmentManager(), "login_dialog"));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    private static void showPassword(EditText password, boolean shown) {
        password.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        password.setSelection(password.getText().length());
    }

    public static Boolean checkText(CharSequence text) {
        return !TextUtils.isEmpty(text) && text.toString().trim().length() > 0;
    }

    public static Boolean checkAccountText(CharSequence text) {
        return checkText(text);
    }

    public static Boolean checkPasswordText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static Boolean combineFlags(Boolean accountReady, Boolean passwordReady) {
        return accountReady && passwordReady;
    }

    /**
     * The login button follows the fields, and is off while a login is under way.
     */
    public static Boolean onEnabledChanged(LoginFragment fragment, Boolean ready) {
        return ready && fragment.pending == null;
    }

    public static LoginInfo buildLoginInfo(CharSequence account, CharSequence password) {
        return new LoginInfo(account.toString().trim(), password.toString());
    }

    public static LoginInfo pickLoginInfo(Void click, LoginInfo info) {
        return info;
    }

    public static Boolean filterLoginInfo(LoginInfo info) {
        return checkAccountText(info.account) && checkPasswordText(info.password);
    }

    /**
     * Sends the login with the device's uuid and fingerprint (and the picture code, when the server
     * asks for one); every answer, the user or the
     * server's refusal, comes back as one payload.
     */
    public static ActivityInput<Payload2<User>> requestLogin(LoginFragment fragment, LoginInfo info) {
        fragment.pending = info;
        return FlowUtils.combineFlows(LoginAStringBinding.create(fragment, fragment.listener));
    }

    @SuppressWarnings("unchecked")
    public static ActivityInput<Payload2<User>> combineInput(LoginFragment fragment, Listener listener, String uuid, String fingerprint) {
        Callback callback = listener instanceof Callback ? (Callback) listener : null;
        ActivityInput<LoginResult> answer = handleStrings(fragment, callback, "", uuid, fingerprint)
                .onErrorResumeNext(ErrorHandlerFunction.create(fragment, callback));
        return answer.map((LoginResult result) -> result.user)
                .materialize()
                .filter(ResponseFunctionA.getInstance());
    }

    /**
     * The login with the picture's code, empty when none was asked for.
     */
    public static ActivityInput<LoginResult> handleStrings(LoginFragment fragment, Callback callback, String captcha,
            String uuid, String fingerprint) {
        LoginInfo info = fragment.pending;
        return PassportApis.getInstance().createService(AccountApi.class)
                .login(info.account, info.password, uuid, fingerprint, captcha);
    }

    /**
     * The login again with the picture's code typed.
     */
    public static ActivityInput<LoginResult> handleString(LoginFragment fragment, Callback callback, String captcha) {
        return FlowUtils.combineFlows(TwoArgFunction.create(fragment, callback, captcha));
    }

    /**
     * A demand for the picture's code opens the captcha dialog, whose code runs the login again;
     * any other refusal ends the login.
     */
    @SuppressWarnings("unchecked")
    public static ActivityInput<LoginResult> handleError(LoginFragment fragment, Callback callback, Throwable error) {
        return CaptchaDialogFragment.handleError(fragment.getActivity(), StringFunction.create(fragment, callback), error);
    }

    public static Boolean checkResponse(Payload2<User> payload) {
        return !payload.isCompleted();
    }

    public static void handleResponse(LoginFragment fragment, Payload2<User> payload) {
        LoginInfo info = fragment.pending;
        if (payload.hasValue()) {
            fragment.pending = null;
            UserController.getInstance().saveAccountName(fragment.getActivity(), info.account);
            if (fragment.listener != null) {
                fragment.listener.onLoginSuccess(payload.getValue(), false);
            }
        } else {
            DialogFragmentBConsumer.create(fragment).call(ThrowableAFunction.create(fragment, fragment.listener).call(payload.getError()));
            fragment.pending = null;
        }
    }

    /**
     * The dialog that answers a failed login: signup for an unknown account, the login with a code
     * for an account without a password, the unlock step for a locked one, the server's message
     * otherwise.
     */
    public static DialogFragment handleLoginError(LoginFragment fragment, Listener listener, Throwable error) {
        if (error instanceof BindPhoneRequest) {
            BindPhoneRequest refusal = (BindPhoneRequest) error;
            switch (refusal.getCode()) {
                case ERROR_NO_ACCOUNT:
                    return DynamicAlertDialogFragment.LoginUserNoExist.create(refusal.getMessage());
                case ERROR_PASSWORD_NOT_SET:
                    return AlertDialogFragment.LoginPasswordNotSet.create(refusal.getMessage());
                case ERROR_ACCOUNT_LOCKED:
                    return UserUnlockFragment.create(fragment.pending.account, refusal.getMessage());
                default:
                    return AlertDialogFragment.SimpleTipsWithKnownButton.create(refusal.getMessage());
            }
        }
        return AlertDialogFragment.SimpleTipsWithKnownButton.create(fragment.getString(
                error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed));
    }

    public static void onDialog(LoginFragment fragment, DialogFragment dialog) {
        dialog.show(fragment.getFragmentManager(), "login_dialog");
    }

    public static Boolean onToggleClicked(ToggleButton toggle, Void click) {
        return toggle.isChecked();
    }

    /**
     * A tap on the empty account field offers the accounts used before.
     */
    public static void onViewEvent(AutoCompleteTextView view, Void click) {
        if (view.length() == 0 && view.getAdapter() != null && view.getAdapter().getCount() > 0) {
            view.showDropDown();
        }
    }

    /**
     * Who hears that the login succeeded: the login screen.
     */
    public interface Listener {
        void onLoginSuccess(User user, boolean smsVerified);
    }

    /**
     * The same role under the name the app's flows use.
     */
    public interface Callback extends Listener {
    }

    /**
     * What the user typed to log in.
     */
    public static class LoginInfo {
        public final String account;
        public final String password;

        public LoginInfo(String account, String password) {
            this.account = account;
            this.password = password;
        }
    }
}
