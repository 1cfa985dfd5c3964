package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.User;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BindPhoneRequest;
import unnamed.ButtonEnabledConsumer;
import unnamed.DynamicLoginFragmentCodeTextFunction;
import unnamed.BooleanPairFunction;
import unnamed.CharSequenceMapperB;
import unnamed.CharSequenceMapperC;
import unnamed.LoginEventMapper;
import unnamed.LoginEventMapperF;
import unnamed.LoginResultMapperI;
import unnamed.DynamicLoginFragmentCombineFunction;
import unnamed.DynamicLoginFragmentThrowableFunction;
import unnamed.DynamicLoginFragmentVoidFunction;
import unnamed.EditTextEventAction;
import unnamed.EditTextVoidAction;
import unnamed.FragmentErrorHandler;
import unnamed.LongMapperB;
import unnamed.DynamicLoginFragmentPhoneTextFunction;
import unnamed.DynamicLoginFragmentStringPairAction;
import unnamed.DynamicLoginFragmentStringPairFunction;
import unnamed.FlowUtils;
import unnamed.FragmentLongFunction;
import unnamed.FragmentTipsAction;
import unnamed.ListenerSource;
import unnamed.LoginResult;
import unnamed.Payload2;
import unnamed.SchedulerProvider;
import unnamed.UserLoginAction;

/**
 * The login with a mobile number and the code the server sends it by SMS. After a code is sent,
 * a countdown blocks sending another until it ends.
 */
public class DynamicLoginFragment extends Fragment {

    static final int COUNTDOWN_SECONDS = 60;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private EditText mobile;
    private EditText code;
    private Button send;
    /** Seconds left before another code may be sent; 0 when one may. */
    private final ListenerSource<Long> countdown = ListenerSource.newInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_dynamic_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobile = (EditText) view.findViewById(R.id.passport_mobile);
        code = (EditText) view.findViewById(R.id.passport_code);
        send = (Button) view.findViewById(R.id.passport_send_code);
        Button login = (Button) view.findViewById(R.id.passport_dynamic_login_button);
        ActivityInput<Boolean> mobileReady = ViewEvents.textChanges(mobile).map(DynamicLoginFragmentPhoneTextFunction.getInstance());
        ActivityInput<Boolean> codeReady = ViewEvents.textChanges(code).map(DynamicLoginFragmentCodeTextFunction.getInstance());
        subscriptions.add(mobileReady.combineLatestWith(codeReady, DynamicLoginFragmentCombineFunction.getInstance())
                .subscribe(ButtonEnabledConsumer.of(login)));
        subscriptions.add(mobileReady.combineLatestWith(countdown.startWith(0L).map(FragmentLongFunction.of(this)),
                BooleanPairFunction.getInstance())
                .subscribe(ButtonEnabledConsumer.of(send)));
        subscriptions.add(ViewEvents.clicks(send).subscribe(EditTextVoidAction.of(code)));
        subscriptions.add(ViewEvents.clicks(send).map(DynamicLoginFragmentVoidFunction.of(this))
                .switchMap(number -> FlowUtils.combineFlows(DynamicLoginFragmentStringPairAction.of(this, (String) number)))
                .observeOn(SchedulerProvider.main())
                .subscribe(payload -> {
                    EditTextEventAction.of(code).call(payload);
                    onCodeSent((Payload2<Object>) payload);
                }));
        subscriptions.add(ViewEvents.clicks(login)
                .switchMap(click -> FlowUtils.combineFlows(DynamicLoginFragmentStringPairFunction.of(this)))
                .observeOn(SchedulerProvider.main())
                .subscribe(payload -> onLoginAnswer((Payload2<User>) payload)));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    private void onCodeSent(Payload2<Object> payload) {
        if ((Boolean) LoginEventMapperF.getInstance().call(payload)) {
            FragmentTipsAction.of(this).call(DynamicLoginFragmentThrowableFunction.of(this).call(LoginEventMapper.getInstance().call(payload)));
            return;
        }
        subscriptions.add(countdown(COUNTDOWN_SECONDS, tick -> (Long) LongMapperB.getInstance().call(tick))
                .subscribe(countdown::onNext));
    }

    /** A countdown on the main thread: seconds at once, then each second's tick mapped to the seconds left. */
    static Observable<Long> countdown(int seconds, Func1<Long, Long> secondsLeft) {
        return Observable.interval(1, TimeUnit.SECONDS).take(seconds)
                .map(secondsLeft)
                .startWith((long) seconds)
                .observeOn(SchedulerProvider.main());
    }

    /** A countdown second on a send button: it shows it, and may be used again (true) only at 0. */
    static Boolean showCountdown(Button button, long secondsLeft) {
        button.setText(secondsLeft > 0 ? button.getContext().getString(R.string.passport_resend_in, secondsLeft)
                : button.getContext().getString(R.string.passport_send_code));
        return secondsLeft == 0;
    }

    private void onLoginAnswer(Payload2<User> payload) {
        if (payload.hasValue()) {
            UserLoginAction.of(this).call(payload.getValue());
        } else {
            FragmentTipsAction.of(this).call(FragmentErrorHandler.of(this).call(payload.getError()));
        }
    }

    /**
     * The tip for a refused or failed request: the server's message, or what went wrong.
     */
    public static SimpleTipsWithKnownButton handleError(DynamicLoginFragment fragment, Throwable error) {
        return SimpleTipsWithKnownButton.create(error instanceof BindPhoneRequest ? error.getMessage()
                : fragment.getString(error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed));
    }

    /**
     * A send tapped: the number typed is the one the code goes to.
     */
    public static String mapClick(DynamicLoginFragment fragment, Void click) {
        return mapText(fragment.mobile.getText());
    }

    /**
     * The number typed, as the requests take it.
     */
    public static String mapText(CharSequence mobile) {
        return mobile.toString().trim();
    }

    public static String convertText(CharSequence code) {
        return code.toString().trim();
    }

    public static Boolean extractFromPayload(Payload2<Object> sent) {
        return sent.hasError();
    }

    public static Throwable transformPayload(Payload2<Object> sent) {
        return sent.getError();
    }

    public static User mapResult(LoginResult result) {
        return result.user;
    }

    /**
     * A new code asked for: the one typed for the old code goes.
     */
    public static void handleTextClick(EditText code, Void click) {
        code.setText("");
    }

    /**
     * A code sent: the field for it takes the typing.
     */
    public static void applyPayloadToEditText(EditText code, Payload2<Object> sent) {
        if (!sent.hasError()) {
            code.requestFocus();
        }
    }

    /**
     * The seconds left of the countdown at its tick.
     */
    public static Long mapTick(Long tick) {
        return COUNTDOWN_SECONDS - 1 - tick;
    }

    public static Boolean combineFlags(Boolean mobileReady, Boolean countdownOver) {
        return mobileReady && countdownOver;
    }

    /** An 11-digit mobile number starting with 1. */
    public static Boolean mapPhoneText(CharSequence text) {
        return text != null && text.toString().matches("1\\d{10}");
    }

    /** A code of 4 to 6 digits. */
    public static Boolean mapCodeText(CharSequence text) {
        return text != null && text.toString().matches("\\d{4,6}");
    }

    public static Boolean combineStates(Boolean first, Boolean second) {
        return first && second;
    }

    /**
     * A countdown second: the send button shows it, and may be used again (true) only at 0.
     */
    public static Boolean handleTick(DynamicLoginFragment fragment, Long secondsLeft) {
        return showCountdown(fragment.send, secondsLeft);
    }

    /** Asks the server to send a code to the mobile number. */
    public static ActivityInput<Payload2<LoginResult>> combineWithText(DynamicLoginFragment fragment, String mobile, String uuid, String fingerprint) {
        return PassportApis.getInstance().createService(AccountApi.class).sendLoginCode(mobile, uuid, fingerprint)
                .materialize().filter(payload -> !payload.isCompleted());
    }

    /** Signs in with the mobile number and the code typed. */
    public static ActivityInput<Payload2<User>> combineStrings(DynamicLoginFragment fragment, String uuid, String fingerprint) {
        return PassportApis.getInstance().createService(AccountApi.class)
                .loginWithCode((String) CharSequenceMapperB.getInstance().call(fragment.mobile.getText()),
                        (String) CharSequenceMapperC.getInstance().call(fragment.code.getText()), uuid, fingerprint)
                .map((LoginResult result) -> (User) LoginResultMapperI.getInstance().call(result))
                .materialize().filter(payload -> !payload.isCompleted());
    }

    public static void handleTipsDialog(DynamicLoginFragment fragment, SimpleTipsWithKnownButton tips) {
        tips.show(fragment.getFragmentManager(), "login_dialog");
    }

    /** Signed in with a code: the SMS proved the mobile number. */
    public static void onUserLoaded(DynamicLoginFragment fragment, User user) {
        if (fragment.getActivity() instanceof LoginFragment.Listener) {
            ((LoginFragment.Listener) fragment.getActivity()).onLoginSuccess(user, true);
        }
    }

    /**
     * Hears whether the login with a code may be sent.
     */
    public interface StateListener {
        void onStateChanged(Boolean ready);
    }
}
