package com.meituan.passport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.ServerLoginCodeResult;
import com.meituan.passport.pojo.User;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BindPhoneRequest;
import unnamed.BooleanCheckFunction;
import unnamed.ButtonEnabledConsumer;
import unnamed.CheckMobileBinaryFunc;
import unnamed.CheckMobileCodeAction;
import unnamed.CheckMobileDialogAction;
import unnamed.CheckMobileRequestMapper;
import unnamed.CheckMobileTextBinder;
import unnamed.CheckMobileThrowableFunc;
import unnamed.CheckMobileVoidFunc;
import unnamed.FailureClickListener;
import unnamed.FailureRetryClickListener;
import unnamed.FlowUtils;
import unnamed.ListenerSource;
import unnamed.LoginResult;
import unnamed.PassportUtils;
import unnamed.PayloadSource;
import unnamed.SchedulerProvider;
import unnamed.SendSmsClickListener;
import unnamed.SendSmsRetryClickListener;
import unnamed.SmsCheckErrorConsumer;
import unnamed.SmsCheckLongFunction;
import unnamed.SmsCheckStringsBiFunction;
import unnamed.SmsCheckTextLongConsumer;
import unnamed.SmsCheckStringsThrowableFunction;
import unnamed.SmsCheckThrowableFunction;
import unnamed.SmsCheckUserConsumer;
import unnamed.StringCheckFunction;

/**
 * The SMS-up login: the user's mobile number gets a text and a number to send it to; once the
 * server has received that SMS from the number, the user is in. Its steps: CheckMobile, SendSms,
 * CheckSms and, when no SMS came, Failure. The argument "scene" 1 lets a new number sign up this way.
 */
public class SmsupLoginFragment extends Fragment {

    /** The server's answer to a check before the SMS has come. */
    static final int ERROR_SMS_NOT_RECEIVED = 122;
    /** How often, and how many times, the check asks the server. */
    static final int CHECK_SECONDS = 1;
    static int checkTimes = 60;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = new android.widget.FrameLayout(getActivity());
        view.setId(R.id.passport_smsup_step);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            show(new CheckMobile());
        }
    }

    int scene() {
        return getArguments() == null ? 0 : getArguments().getInt("scene");
    }

    void show(Fragment step) {
        getChildFragmentManager().beginTransaction().replace(R.id.passport_smsup_step, step).commitNow();
    }

    static SmsupLoginFragment of(Fragment step) {
        return (SmsupLoginFragment) step.getParentFragment();
    }

    static Bundle args(String mobile, String number, String text) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("number", number);
        args.putString("text", text);
        return args;
    }

    static <F extends Fragment> F withArgs(F step, Bundle args) {
        step.setArguments(args);
        return step;
    }

    static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    /**
     * The mobile number: a valid one asks the server for the text to send.
     */
    public static class CheckMobile extends Fragment {

        private final CompositeSubscription subscriptions = new CompositeSubscription();

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_smsup_mobile, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            EditText mobile = (EditText) view.findViewById(R.id.passport_mobile);
            Button next = (Button) view.findViewById(R.id.passport_smsup_next);
            subscriptions.add(ViewEvents.textChanges(mobile).map(StringCheckFunction.getInstance())
                    .map(BooleanCheckFunction.getInstance()).subscribe(ButtonEnabledConsumer.of(next)));
            subscriptions.add(ViewEvents.clicks(next).map(CheckMobileVoidFunc.instance())
                    .map(CheckMobileTextBinder.create(this, mobile))
                    .switchMap(number -> FlowUtils.combineFlows(CheckMobileBinaryFunc.create(this, mobile)).take(1)
                            .observeOn(SchedulerProvider.main()).onErrorResumeNext(CheckMobileThrowableFunc.create(this)))
                    .subscribe(CheckMobileCodeAction.create(this, mobile)));
        }

        @Override
        public void onDestroyView() {
            subscriptions.clear();
            super.onDestroyView();
        }

        public static Boolean checkText(CharSequence text) {
            return PassportUtils.isPhoneNumber(text.toString().trim());
        }

        public static Boolean mapFlag(Boolean valid) {
            return valid;
        }

        public static Object mapClick(Void click) {
            return click;
        }

        /**
         * The number typed, as the request takes it.
         */
        public static String mapWithView(CheckMobile step, TextView mobile, Object click) {
            return mobile.getText().toString().trim();
        }

        public static ActivityInput<ServerLoginCodeResult> combineInputs(CheckMobile step, TextView mobile, String uuid, String fingerprint) {
            return PassportApis.getInstance().createService(AccountApi.class)
                    .smsupCode(mobile.getText().toString().trim(), of(step).scene(), uuid, fingerprint);
        }

        /**
         * A refused number: the tip says why, and the step stays.
         */
        public static ActivityInput<ServerLoginCodeResult> handleError(CheckMobile step, Throwable error) {
            CheckMobileDialogAction.create(step).call(SimpleTipsWithKnownButton.create(error instanceof BindPhoneRequest
                    ? (String) CheckMobileRequestMapper.instance().call(error)
                    : step.getString(error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed)));
            return PayloadSource.empty();
        }

        public static String mapRequest(BindPhoneRequest refusal) {
            return refusal.getMessage();
        }

        public static void handleTipsDialog(CheckMobile step, SimpleTipsWithKnownButton tips) {
            tips.show(step.getFragmentManager(), "tips");
        }

        public static void onLoginCodeResult(CheckMobile step, TextView mobile, ServerLoginCodeResult result) {
            of(step).show(withArgs(new SendSms(), args(mobile.getText().toString().trim(), result.number, result.text)));
        }
    }

    /**
     * The text and the number to send it to; the user's SMS app opens with both.
     */
    public static class SendSms extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_smsup_send, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String number = getArguments().getString("number");
            String text = getArguments().getString("text");
            text(view, R.id.passport_smsup_hint).setText(getString(R.string.passport_smsup_send_hint, text, number));
            view.findViewById(R.id.passport_smsup_send).setOnClickListener(SendSmsRetryClickListener.create(this, number, text));
            view.findViewById(R.id.passport_smsup_change).setOnClickListener(SendSmsClickListener.create(this));
        }

        /**
         * Another number: back to the first step.
         */
        public static void handleClick(SendSms step, View view) {
            of(step).show(new CheckMobile());
        }

        /**
         * Opens the SMS app with the text to the number, and waits for the server to receive it.
         */
        public static void onRetryClick(SendSms step, String number, String text, View view) {
            step.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)).putExtra("sms_body", text));
            of(step).show(withArgs(new CheckSms(), step.getArguments()));
        }
    }

    /**
     * Asks the server every second whether the SMS has come, until it has (the user is in) or the
     * time is up.
     */
    public static class CheckSms extends Fragment {

        private final CompositeSubscription subscriptions = new CompositeSubscription();

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView status = new TextView(getActivity());
            status.setId(R.id.passport_smsup_status);
            return status;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String mobile = getArguments().getString("mobile");
            String text = getArguments().getString("text");
            ListenerSource<Long> ticks = ListenerSource.newInstance();
            subscriptions.add(ticks.observeOn(SchedulerProvider.main()).subscribe(SmsCheckTextLongConsumer.create(this, (TextView) view)));
            subscriptions.add(ticks.map(SmsCheckLongFunction.getInstance())
                    .flatMap(left -> FlowUtils.combineFlows(SmsCheckStringsBiFunction.create(this, mobile, text)).take(1)
                            .onErrorResumeNext(SmsCheckThrowableFunction.create(this, mobile))
                            .onErrorResumeNext(SmsCheckStringsThrowableFunction.create(this, mobile, text)))
                    .take(1)
                    .observeOn(SchedulerProvider.main())
                    .subscribe(SmsCheckUserConsumer.create(this), SmsCheckErrorConsumer.create(this),
                            () -> SmsCheckErrorConsumer.create(this).call(null)));
            subscriptions.add(Observable.interval(CHECK_SECONDS, TimeUnit.SECONDS).take(checkTimes).subscribe(ticks));
        }

        @Override
        public void onDestroyView() {
            subscriptions.clear();
            super.onDestroyView();
        }

        /**
         * The seconds left of the check.
         */
        public static Long mapTick(Long tick) {
            return (checkTimes - 1 - tick) * CHECK_SECONDS;
        }

        public static void handleTick(CheckSms step, TextView status, Long tick) {
            status.setText(step.getString(R.string.passport_smsup_waiting, mapTick(tick)));
        }

        public static ActivityInput<User> combineStrings(CheckSms step, String mobile, String text, String uuid, String fingerprint) {
            return PassportApis.getInstance().createService(AccountApi.class).smsupCheck(mobile, text, uuid, fingerprint)
                    .map((LoginResult answer) -> answer.user);
        }

        /**
         * Not come yet: the check goes on; any other refusal ends it.
         */
        public static ActivityInput<User> mapErrorForText(CheckSms step, String mobile, Throwable error) {
            return error instanceof BindPhoneRequest && ((BindPhoneRequest) error).getCode() == ERROR_SMS_NOT_RECEIVED
                    ? PayloadSource.<User>empty() : PayloadSource.<User>error(error);
        }

        /**
         * A check the network lost: the next one asks again; the server's refusal ends the check.
         */
        public static ActivityInput<User> mapErrorForTexts(CheckSms step, String mobile, String text, Throwable error) {
            return error instanceof IOException ? PayloadSource.<User>empty() : PayloadSource.<User>error(error);
        }

        public static void handleUser(CheckSms step, User user) {
            ((LoginFragment.Listener) step.getActivity()).onLoginSuccess(user, true);
        }

        /**
         * The time is up (no error) or the server refused: the failure step offers to check again.
         */
        public static void handleError(CheckSms step, Throwable error) {
            Bundle args = new Bundle(step.getArguments());
            args.putString("message", error == null ? step.getString(R.string.passport_smsup_not_received) : error.getMessage());
            of(step).show(withArgs(new Failure(), args));
        }
    }

    /**
     * No SMS came: check again (the user may send it now), or take another number.
     */
    public static class Failure extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_smsup_failure, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            text(view, R.id.passport_smsup_hint).setText(getArguments().getString("message"));
            view.findViewById(R.id.passport_smsup_retry).setOnClickListener(FailureRetryClickListener.create(this,
                    getArguments().getString("number"), getArguments().getString("text")));
            view.findViewById(R.id.passport_smsup_change).setOnClickListener(FailureClickListener.create(this));
        }

        public static void handleClick(Failure step, View view) {
            of(step).show(new CheckMobile());
        }

        public static void onRetryClick(Failure step, String number, String text, View view) {
            of(step).show(withArgs(new CheckSms(), step.getArguments()));
        }
    }
}
