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
import java.util.Arrays;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.AutoCompleteAConsumer;
import unnamed.AutoCompleteTextBinder;
import unnamed.CharSequenceFunction;
import unnamed.DialogFragmentABinding;
import unnamed.FragmentResultFunctionB;
import unnamed.FragmentVoidConsumer;
import unnamed.KeyboardUtils;
import unnamed.ListenerSource;
import unnamed.LoginABinding;
import unnamed.LoginAFunction;
import unnamed.LoginAListBinding;
import unnamed.LoginBConsumer;
import unnamed.LoginBFunction;
import unnamed.LoginCBinding;
import unnamed.LoginCFunction;
import unnamed.LoginDBinding;
import unnamed.LoginDFunction;
import unnamed.LoginEFunction;
import unnamed.LoginFFunction;
import unnamed.LoginFragmentVoidAction;
import unnamed.RequestConvertFunction;
import unnamed.ResponseFunctionB;
import unnamed.ResponseFunctionC;
import unnamed.ThrowableABinding;
import unnamed.ThrowableFunction;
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
    static final int ERROR_WRONG_PASSWORD = 102;
    /** The refusals answered by a dialog of their own; the others by a tip. */
    static final List<Integer> OWN_DIALOGS = Arrays.asList(ERROR_NO_ACCOUNT, ERROR_PASSWORD_NOT_SET, ERROR_ACCOUNT_LOCKED);

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ListenerSource<Throwable> errors = ListenerSource.newInstance();
    private EditText password;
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
        password = (EditText) view.findViewById(R.id.passport_password);
        ToggleButton toggle = (ToggleButton) view.findViewById(R.id.passport_password_toggle);
        Button login = (Button) view.findViewById(R.id.passport_login_button);
        account.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                UserController.getInstance().getAccountList(getActivity())));

        ActivityInput<CharSequence> accountText = ViewEvents.textChanges(account);
        ActivityInput<CharSequence> passwordText = ViewEvents.textChanges(password);
        subscriptions.add(ViewEvents.clicks(account).subscribe(AutoCompleteVoidConsumer.create(account)));
        subscriptions.add(accountText.map(CharSequenceFunction.get()).subscribe(AutoCompleteTextBinder.create(this, account)));
        subscriptions.add(ViewEvents.clicks(toggle).map(ToggleButtonBinder.create(toggle))
                .subscribe(shown -> showPassword(password, (Boolean) shown)));
        subscriptions.add(accountText.map(CharSequenceFunctionC.getInstance())
                .combineLatestWith(passwordText.map(CharSequenceFunctionD.getInstance()), BooleanPairFunction2.get())
                .map(FragmentBooleanFunction.create(this))
                .subscribe(ButtonEnabledConsumer.of(login)));
        ActivityInput<Object> info = accountText.combineLatestWith(passwordText, CharSequencePairFunction.getInstance());
        subscriptions.add(ViewEvents.clicks(login).subscribe(FragmentVoidConsumer.create(this)));
        subscriptions.add(ViewEvents.clicks(login).withLatestFrom(info, VoidResultPairFunction.getInstance())
                .filter(ResultFunction.getInstance())
                .map(FragmentResultFunctionB.create(this))
                .switchMap(FragmentResultFunction.create(this))
                .observeOn(SchedulerProvider.main())
                .subscribe(FragmentResponseConsumer.create(this)));
        subscriptions.add(ViewEvents.clicks(view.findViewById(R.id.passport_forget_password)).subscribe(LoginFragmentVoidAction.of(this)));

        ActivityInput<Object> refusals = errors.map(ThrowableABinding.create(this)).filter(LoginAFunction.getInstance());
        showDialogs(errors.filter(ThrowableFunction.create(this)).map(ThrowableAFunction.create(this, listener)));
        showDialogs(refusals.filter(LoginCFunction.getInstance()).map(LoginBFunction.getInstance()));
        subscriptions.add(refusals.filter(LoginCFunction.getInstance()).subscribe(AutoCompleteAConsumer.create(account)));
        showDialogs(refusals.filter(LoginEFunction.getInstance()).map(LoginFFunction.getInstance()));
        showDialogs(refusals.filter(RequestConvertFunction.getInstance()).map(LoginCBinding.create(this)));
        showDialogs(refusals.filter(LoginAListBinding.create(OWN_DIALOGS)).map(LoginDBinding.create(this)));
        subscriptions.add(refusals.filter(LoginABinding.create(this)).subscribe(LoginBConsumer.create(this)));
    }

    private void showDialogs(ActivityInput<Object> dialogs) {
        subscriptions.add(dialogs.map(DialogFragmentABinding.create(this)).subscribe(DialogFragmentBConsumer.create(this)));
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

    /**
     * The login sent: the button stays off until it is answered.
     */
    public static LoginInfo submitLoginInfo(LoginFragment fragment, LoginInfo info) {
        fragment.pending = info;
        return info;
    }

    /**
     * A tap on the login button puts the keyboard away.
     */
    public static void onClicked(LoginFragment fragment, Void click) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
    }

    /**
     * "Forgot the password?" offers the ways to get in again.
     */
    public static void handleClick(LoginFragment fragment, Void click) {
        new DynamicAlertDialogFragment.LoginPasswordRetrieve().show(fragment.getFragmentManager(), "login_dialog");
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
        if ((Boolean) ResponseFunctionB.getInstance().call(payload)) {
            fragment.pending = null;
            UserController.getInstance().saveAccountName(fragment.getActivity(), info.account);
            if (fragment.listener != null) {
                fragment.listener.onLoginSuccess((User) ResponseFunctionC.getInstance().call(payload), false);
            }
        } else {
            fragment.errors.onNext((Throwable) LoginDFunction.getInstance().call(payload));
            fragment.pending = null;
        }
    }

    public static Boolean checkResponseResult(Payload2<User> payload) {
        return payload.hasValue();
    }

    public static User mapResponse(Payload2<User> payload) {
        return payload.getValue();
    }

    public static Throwable mapPayload(Payload2<User> payload) {
        return payload.getError();
    }

    /**
     * The tip for a login the server did not answer.
     */
    public static DialogFragment handleLoginError(LoginFragment fragment, Listener listener, Throwable error) {
        return AlertDialogFragment.SimpleTipsWithKnownButton.create(fragment.getString(
                error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed));
    }

    public static Boolean handleThrowable(LoginFragment fragment, Throwable error) {
        return !(error instanceof BindPhoneRequest);
    }

    /**
     * The server's refusal; null for an error with no answer from it.
     */
    public static BindPhoneRequest handleError(LoginFragment fragment, Throwable error) {
        return error instanceof BindPhoneRequest ? (BindPhoneRequest) error : null;
    }

    /**
     * A refusal still to answer: a demand for the picture's code was the captcha dialog's, and is
     * over once it was cancelled.
     */
    public static Boolean checkRequest(BindPhoneRequest refusal) {
        return refusal != null && refusal.getCode() != CaptchaDialogFragment.ERROR_CAPTCHA_NEEDED
                && refusal.getCode() != CaptchaDialogFragment.ERROR_CAPTCHA_WRONG;
    }

    public static Boolean filterRequest(BindPhoneRequest refusal) {
        return refusal.getCode() == ERROR_NO_ACCOUNT;
    }

    /**
     * An unknown account: signup is offered.
     */
    public static DialogFragment mapRequest(BindPhoneRequest refusal) {
        return DynamicAlertDialogFragment.LoginUserNoExist.create(refusal.getMessage());
    }

    /**
     * The unknown account is selected, to be typed again.
     */
    public static void applyRequestToView(AutoCompleteTextView account, BindPhoneRequest refusal) {
        account.requestFocus();
        account.selectAll();
    }

    public static Boolean extractRequest(BindPhoneRequest refusal) {
        return refusal.getCode() == ERROR_PASSWORD_NOT_SET;
    }

    /**
     * An account with no password: the login with a code is offered.
     */
    public static DialogFragment transformRequest(BindPhoneRequest refusal) {
        return AlertDialogFragment.LoginPasswordNotSet.create(refusal.getMessage());
    }

    public static Boolean convertRequest(BindPhoneRequest refusal) {
        return refusal.getCode() == ERROR_ACCOUNT_LOCKED;
    }

    /**
     * A locked account: the unlock step, with a code sent to its mobile number.
     */
    public static DialogFragment processRequest(LoginFragment fragment, BindPhoneRequest refusal) {
        return UserUnlockFragment.create(fragment.pending.account, refusal.getMessage());
    }

    /**
     * Whether the refusal is none of those with a dialog of their own.
     */
    public static Boolean matchRequest(List<Integer> ownDialogs, BindPhoneRequest refusal) {
        return !ownDialogs.contains(refusal.getCode());
    }

    /**
     * Any other refusal: the server's message.
     */
    public static DialogFragment resolveRequest(LoginFragment fragment, BindPhoneRequest refusal) {
        return AlertDialogFragment.SimpleTipsWithKnownButton.create(refusal.getMessage());
    }

    public static Boolean handleRequest(LoginFragment fragment, BindPhoneRequest refusal) {
        return refusal.getCode() == ERROR_WRONG_PASSWORD;
    }

    /**
     * A wrong password is emptied, to be typed again.
     */
    public static void onRequest(LoginFragment fragment, BindPhoneRequest refusal) {
        fragment.password.setText("");
    }

    /**
     * The dialog that answers a refusal takes the place of one still open.
     */
    public static DialogFragment handleDialog(LoginFragment fragment, DialogFragment dialog) {
        Fragment open = fragment.getFragmentManager().findFragmentByTag("login_dialog");
        if (open instanceof DialogFragment) {
            ((DialogFragment) open).dismissAllowingStateLoss();
        }
        return dialog;
    }

    /**
     * The account field emptied offers the accounts used before.
     */
    public static void onAccountViewChanged(LoginFragment fragment, AutoCompleteTextView account, Boolean empty) {
        if (empty && account.hasFocus()) {
            onViewEvent(account, null);
        }
    }

    public static Boolean mapText(CharSequence text) {
        return TextUtils.isEmpty(text);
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
