/*
 * Runs a three-step mobile signup inside a parent fragment that swaps step fragments into one
 * container. Step1 asks the server to send a code to the number, Step2 checks the typed code and
 * can ask for another once a countdown ends, and Step3 sends the password with the number and code
 * to create the account and hands the user to the hosting activity. Steps share the number and
 * code only through the parent's mobile and code fields; each is set before the next step is
 * shown, because that step reads it in onViewCreated. Each step turns server answers and errors
 * into payloads and clears its subscriptions in onDestroyView.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.User;

import java.io.IOException;

import rx.Notification;
import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.BindPhoneRequest;
import unnamed.ButtonEnabledConsumer;
import unnamed.CharSequenceMapFunc;
import unnamed.CombineBooleansFunc;
import unnamed.DialogAction;
import unnamed.DynamicLoginFragmentPhoneTextFunction;
import unnamed.FlowUtils;
import unnamed.ListenerSource;
import unnamed.LoginResult;
import unnamed.PairCharSequencesFunc;
import unnamed.Payload2;
import unnamed.PayloadFilterFunc;
import unnamed.PayloadSource;
import unnamed.SchedulerProvider;
import unnamed.SignupConvertPairFunc;
import unnamed.SignupReadPairFunc;
import unnamed.SignupStep3ObjectHandler;
import unnamed.SignupStep3ObjectProcessor;
import unnamed.SignupStep3TextCombiner;
import unnamed.SignupStep3ThrowableHandler;
import unnamed.SignupStep3TipsDialogAction;
import unnamed.SignupStep3UserHandler;
import unnamed.SignupStepFunc;
import unnamed.SignupSubmitPairFunc;
import unnamed.Step1CFunc;
import unnamed.Step1DialogAction;
import unnamed.Step1StringFunc;
import unnamed.Step1TextPairWithStringFunc;
import unnamed.Step1TextViewAction;
import unnamed.Step1ThrowableFunc;
import unnamed.Step2LongBoxFunc;
import unnamed.Step2LongFunc;
import unnamed.Step2VoidFunc;
import unnamed.StepPayload;
import unnamed.StepViewVoidFunc;
import unnamed.StringFunc;
import unnamed.StringPairFunc;
import unnamed.StringPairViewFunc;
import unnamed.ThrowableBindFunc;
import unnamed.ViewTextAction;

/**
 * The signup with a mobile number, in three steps: the number (a code is sent to it), the code,
 * then the password twice. The account made is signed in.
 */
public class SignupFragment extends Fragment {

    /** The server's refusal of a mobile number that has an account already. */
    static final int ERROR_MOBILE_REGISTERED = 111;
    /** The server's refusal of a wrong code. */
    static final int ERROR_WRONG_CODE = 121;
    /**
     * Length of step 2's resend countdown; convertLong maps tick 0 to 59 seconds left and tick 59
     * to 0.
     */
    static final int COUNTDOWN_SECONDS = 60;
    /**
     * unpackPair accepts a first password of at least this length: "12345" (5) is refused,
     * "123456" passes.
     */
    static final int PASSWORD_MIN_LENGTH = 6;

    /**
     * Written by Step1.applyPayload before Step2 is shown, and read by Step2 and Step3 when their
     * views are made.
     */
    String mobile;
    /**
     * Written by Step2.onChecked after a successful check, just before Step3 is shown; Step3 reads
     * it in onViewCreated.
     */
    String code;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Step1 is added only on first creation; after a recreation the child fragment manager
        // restores whichever step was showing, and adding Step1 again would throw that progress
        // away.
        if (savedInstanceState == null) {
            // No back stack entry here, so back from Step1 leaves the signup rather than showing
            // an empty container.
            getChildFragmentManager().beginTransaction().replace(R.id.passport_signup_container, new Step1()).commit();
        }
    }

    /** Goes on to the next step; back returns to the one before. */
    void showStep(Fragment step) {
        // Each later step goes on the back stack, so back pops to the step before it; the step
        // fragment replaced here is recreated when popped.
        getChildFragmentManager().beginTransaction().replace(R.id.passport_signup_container, step)
                .addToBackStack(null).commit();
    }

    static SignupFragment host(Fragment step) {
        // Precondition: every step is a child of a SignupFragment; any other parent makes this
        // cast throw.
        return (SignupFragment) step.getParentFragment();
    }

    static AccountApi api() {
        return PassportApis.getInstance().createService(AccountApi.class);
    }

    /** The server's message, or the network tip. */
    static String messageOf(Fragment fragment, Throwable error) {
        // A BindPhoneRequest carries the server's own message and is shown as is; an IOException
        // gives the network tip; any other error gives the generic failure string.
        return error instanceof BindPhoneRequest ? error.getMessage()
                : fragment.getString(error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed);
    }

    /**
     * Step 1: the mobile number; a code is asked for it. A number that has an account is offered
     * the login.
     */
    public static class Step1 extends Fragment {

        /**
         * Cleared, not unsubscribed, in onDestroyView: clear ends the current flows but leaves the
         * composite usable when the view is made again.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        /**
         * Read again when the code is sent and when the answer comes, so the stored number is the
         * field's text at that moment.
         */
        private EditText mobile;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_signup_step1, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mobile = (EditText) view.findViewById(R.id.passport_signup_mobile);
            TextView error = (TextView) view.findViewById(R.id.passport_signup_step1_error);
            Button getCode = (Button) view.findViewById(R.id.passport_signup_get_code);
            // The button's enabled state follows every change of the number's text.
            subscriptions.add(ViewEvents.textChanges(mobile).map(DynamicLoginFragmentPhoneTextFunction.getInstance())
                    .subscribe(ButtonEnabledConsumer.of(getCode)));
            // The click reads the field at that moment; the answer is moved to the
            // SchedulerProvider.main() scheduler before the subscriber writes to the error view.
            subscriptions.add(ViewEvents.clicks(getCode).map(click -> mobile.getText().toString())
                    .switchMap(Step1StringFunc.create(this, error))
                    .observeOn(SchedulerProvider.main())
                    .subscribe(Step1TextViewAction.create(this, error)));
        }

        @Override
        public void onDestroyView() {
            subscriptions.clear();
            super.onDestroyView();
        }

        /** Asks a code for the mobile number, with the device's uuid and fingerprint. */
        public static ActivityInput<Payload2<LoginResult>> mapText(Step1 step, TextView view, String mobile) {
            // Clears the error from an earlier attempt before the new request starts.
            view.setText(null);
            return FlowUtils.combineFlows(Step1TextPairWithStringFunc.create(step, view, mobile));
        }

        public static ActivityInput<Payload2<LoginResult>> combineTexts(Step1 step, TextView view, String uuid, String fingerprint) {
            // Takes the number from the field at call time rather than a value captured at the
            // click.
            return combineTextsWithExtra(step, view, step.mobile.getText().toString(), uuid, fingerprint);
        }

        public static ActivityInput<Payload2<LoginResult>> combineTextsWithExtra(Step1 step, TextView view, String mobile,
                String uuid, String fingerprint) {
            // materialize makes the answer and any server error arrive as payloads, so a refusal
            // reaches applyPayload as data instead of ending the click flow.
            return api().sendSignupCode(mobile, uuid, fingerprint).materialize().filter(Step1CFunc.getInstance());
        }

        /** A code was sent: on to step 2; a refusal is told. */
        public static void applyPayload(Step1 step, TextView view, Payload2 payload) {
            // A payload with a value means the code was sent; the number is stored on the parent
            // first because Step2 reads it as soon as its view is made.
            if (mapPayload(payload)) {
                SignupFragment host = host(step);
                host.mobile = step.mobile.getText().toString();
                host.showStep(new Step2());
            } else {
                // The payload's error goes through the step's error function and dialog action.
                Step1DialogAction.create(step).call(Step1ThrowableFunc.create(step, view).call(extractPayload(payload)));
            }
        }

        /**
         * A registered number gets the dialog that offers the login (returned); any other refusal
         * is written under the field, and no dialog is returned.
         */
        public static AlertDialogFragment handleError(Step1 step, TextView view, Throwable error) {
            // Only a server refusal with code 111 gets the dialog, built from the server's
            // message; the error view is left untouched in that case.
            if (error instanceof BindPhoneRequest && mapRequest((BindPhoneRequest) error)) {
                return AlertDialogFragment.MobileAlreadyRegistered.create(error.getMessage());
            }
            // Any other error, e.g. an IOException, writes the network tip under the field and
            // returns no dialog.
            view.setText(messageOf(step, error));
            return null;
        }

        public static void handleDialog(Step1 step, AlertDialogFragment dialog) {
            // A null dialog means the error was already written under the field, so nothing is
            // shown.
            if (dialog != null) {
                dialog.show(step.getFragmentManager(), "signup_dialog");
            }
        }

        public static Boolean mapRequest(BindPhoneRequest request) {
            return request.getCode() == ERROR_MOBILE_REGISTERED;
        }

        public static Boolean mapPayload(Payload2 payload) {
            return payload.hasValue();
        }

        public static Boolean convertPayload(Payload2 payload) {
            return payload.hasError();
        }

        /**
         * True for every payload except the completion one, so a filter with it drops the end
         * marker that materialize adds after the answer.
         */
        public static Boolean transformPayload(Payload2 payload) {
            return !payload.isCompleted();
        }

        public static Throwable extractPayload(Payload2 payload) {
            return payload.getError();
        }

        public static Object readPayload(Payload2 payload) {
            return payload.getValue();
        }
    }

    /**
     * Step 2: the code sent to the number, with a countdown before another may be sent. "Next"
     * is on when the number, the code and the buttons (no check under way) are ready.
     */
    public static class Step2 extends Fragment {

        /**
         * Holds the view-bound flows; the countdown has its own composite so a restart can clear
         * it without ending these.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        /**
         * Only ever holds the one running countdown; startCountdown clears it before adding a new
         * one.
         */
        private final CompositeSubscription countdown = new CompositeSubscription();
        /** False while a code check is under way. */
        private final ListenerSource<Boolean> idle = ListenerSource.newInstance();
        /**
         * Read when a check is sent and copied to the parent on success.
         */
        private EditText code;
        /**
         * Its enabled state is driven by the countdown, and startCountdown reads it from the step.
         */
        private Button resend;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_signup_step2, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Set by Step1 before this step was shown; this step never changes it.
            String mobile = host(this).mobile;
            TextView sent = (TextView) view.findViewById(R.id.passport_signup_code_sent);
            TextView error = (TextView) view.findViewById(R.id.passport_signup_step2_error);
            code = (EditText) view.findViewById(R.id.passport_signup_code);
            resend = (Button) view.findViewById(R.id.passport_signup_resend);
            Button next = (Button) view.findViewById(R.id.passport_signup_next);
            // A one-value flow formats the "code sent" text with the number once; setText does it
            // through String.format, e.g. "sent to %s" with 123 gives "sent to 123".
            subscriptions.add(PayloadSource.just(mobile).map(StringFunc.create(this, getString(R.string.passport_signup_code_sent)))
                    .subscribe(text -> sent.setText((CharSequence) text)));
            // The number cannot change in this step, so its validity is a single fixed value.
            ActivityInput<Boolean> phoneReady = PayloadSource.just(DynamicLoginFragment.mapPhoneText(mobile));
            ActivityInput<Object> codeReady = ViewEvents.textChanges(code).map(CharSequenceMapFunc.getInstance());
            // The three inputs are the fixed number check, the latest code check and idle;
            // startWith(true) gives idle a first value, without which the combination would emit
            // nothing until a check had run.
            subscriptions.add(phoneReady.combineLatestWith(codeReady, new BiFunction<Boolean, Object, Pair<Boolean, Object>>() {
                        @Override
                        public Pair<Boolean, Object> apply(Boolean phone, Object code) {
                            return Pair.create(phone, code);
                        }
                    }).combineLatestWith(idle.startWith(true), new BiFunction<Pair<Boolean, Object>, Boolean, Object>() {
                        @Override
                        public Object apply(Pair<Boolean, Object> ready, Boolean buttons) {
                            return CombineBooleansFunc.getInstance().apply(ready.first, ready.second, buttons);
                        }
                    })
                    .subscribe(ButtonEnabledConsumer.of(next)));
            // Clicks ask for another code for the stored number; the result is moved to the
            // SchedulerProvider.main() scheduler before the error view is written.
            subscriptions.add(ViewEvents.clicks(resend).switchMap(Step2VoidFunc.create(this, mobile))
                    .observeOn(SchedulerProvider.main())
                    .subscribe(ViewTextAction.create(this, mobile, error)));
            // Clicks check the typed code; onChecked runs on the SchedulerProvider.main()
            // scheduler because it writes views and shows steps.
            subscriptions.add(ViewEvents.clicks(next).switchMap(StepViewVoidFunc.create(this, mobile, error))
                    .observeOn(SchedulerProvider.main())
                    .subscribe(payload -> onChecked((Payload2) payload)));
            // The countdown starts as soon as the step appears, since step 1 has just sent a code.
            startCountdown(this);
        }

        @Override
        public void onDestroyView() {
            // Both composites are cleared so neither the view flows nor the countdown outlive this
            // view.
            subscriptions.clear();
            countdown.clear();
            super.onDestroyView();
        }

        private void onChecked(Payload2 payload) {
            // idle gets true whatever the answer, undoing the false pushed by updateView when the
            // check began.
            idle.onNext(mapVoid(null));
            StepPayload<Notification.Kind, Object, Throwable> step = examinePayload(payload);
            // The StepPayload overload of checkPayload is chosen here, so success means state
            // OnNext; the code is stored before Step3, which reads it at once.
            if (checkPayload(step)) {
                SignupFragment host = host(this);
                host.code = code.getText().toString();
                host.showStep(new Step3());
            } else {
                // Any failure goes through the step's error function and dialog action.
                DialogAction.create(this).call(ThrowableBindFunc.create(this).call(mapResult(step)));
            }
        }

        /** The send button counts down the seconds; it is on again at 0. */
        static void startCountdown(Step2 step) {
            // Clearing first stops an earlier countdown, so two countdowns never drive the resend
            // button at once.
            step.countdown.clear();
            step.countdown.add(DynamicLoginFragment.countdown(COUNTDOWN_SECONDS, Step2LongBoxFunc.getInstance())
                    .map(Step2LongFunc.create(step))
                    .subscribe(ButtonEnabledConsumer.of(step.resend)));
        }

        /** The seconds left after a tick of the countdown. */
        public static Long convertLong(Long tick) {
            // Tick 0 gives 59 seconds left and tick 59 gives 0, the value at which fromLong
            // returns true.
            return COUNTDOWN_SECONDS - 1 - tick;
        }

        public static Boolean fromLong(Long secondsLeft) {
            return secondsLeft == 0;
        }

        /**
         * Delegates the button's countdown display for the given seconds left to
         * DynamicLoginFragment.showCountdown and returns its Boolean.
         */
        public static Boolean mapLong(Step2 step, Long secondsLeft) {
            return DynamicLoginFragment.showCountdown(step.resend, secondsLeft);
        }

        /** Asks another code for the mobile number. */
        public static ActivityInput<Payload2<LoginResult>> mapEvent(Step2 step, String mobile, Void click) {
            return FlowUtils.combineFlows(StringPairFunc.create(step, mobile));
        }

        public static ActivityInput<Payload2<LoginResult>> applyTexts(Step2 step, String mobile, String uuid, String fingerprint) {
            // The same request step 1 sends, made again for the stored number.
            return api().sendSignupCode(mobile, uuid, fingerprint).materialize().filter(PayloadFilterFunc.getInstance());
        }

        /** Another code was sent: the countdown starts again; a refusal is written under the field. */
        public static void showResult(Step2 step, String mobile, TextView view, Payload2 payload) {
            // This is the Payload2 overload of checkPayload: a payload with a value means another
            // code was sent, so the error is cleared and the countdown restarts.
            if (checkPayload(payload)) {
                view.setText(null);
                startCountdown(step);
            } else {
                // The refusal is written under the field; the countdown is not restarted.
                view.setText(reportError(step, mobile, inspectPayload(payload)));
            }
        }

        public static String reportError(Step2 step, String mobile, Throwable error) {
            return messageOf(step, error);
        }

        /** Checks the code typed, with the device's uuid and fingerprint. */
        public static ActivityInput<Payload2<LoginResult>> updateView(Step2 step, String mobile, TextView view, Void click) {
            // Clears an earlier error and, through idle, marks a check as under way before the
            // request is made.
            view.setText(null);
            step.idle.onNext(voidStep(click));
            return FlowUtils.combineFlows(StringPairViewFunc.create(step, mobile, view));
        }

        public static ActivityInput<Payload2<LoginResult>> updateFields(Step2 step, String mobile, TextView view,
                String uuid, String fingerprint) {
            // Reads the code field at request time.
            return combine(step, mobile, step.code.getText().toString(), uuid, fingerprint);
        }

        public static ActivityInput<Payload2<LoginResult>> combine(Step2 step, String mobile, String code,
                String uuid, String fingerprint) {
            return api().checkSignupCode(mobile, code, uuid, fingerprint).materialize().filter(PayloadFilterFunc.getInstance());
        }

        public static Boolean combine(Boolean nameOrPhoneReady, Boolean validationCodeReady, Boolean passwordButtonGroupReady) {
            // All three must be true; a valid number and a 5-digit code with a check under way
            // gives false. A null argument throws on unboxing.
            return nameOrPhoneReady && validationCodeReady && passwordButtonGroupReady;
        }

        /** A code of 4 to 6 digits. */
        public static Boolean mapText(CharSequence text) {
            return DynamicLoginFragment.mapCodeText(text);
        }

        public static String setText(Step2 step, String format, String mobile) {
            return String.format(format, mobile);
        }

        public static SimpleTipsWithKnownButton handleError(Step2 step, Throwable error) {
            // A server refusal shows its own message; any other error shows the tip messageOf
            // picks.
            return SimpleTipsWithKnownButton.create(error instanceof BindPhoneRequest ? bindPhone((BindPhoneRequest) error)
                    : messageOf(step, error));
        }

        public static void showTips(Step2 step, SimpleTipsWithKnownButton tips) {
            tips.show(step.getFragmentManager(), "signup_dialog");
        }

        public static String bindPhone(BindPhoneRequest request) {
            return request.getMessage();
        }

        public static Boolean mapRequest(BindPhoneRequest request) {
            // Only code 121, the wrong-code refusal, matches.
            return request.getCode() == ERROR_WRONG_CODE;
        }

        /** A click wants the buttons; a check under way holds them. */
        public static Boolean mapVoid(Void click) {
            // The value onChecked pushes to idle when a check ends.
            return Boolean.TRUE;
        }

        public static Boolean voidStep(Void click) {
            // The value updateView pushes to idle when a check starts.
            return Boolean.FALSE;
        }

        public static Boolean mapBoolean(Boolean value) {
            return !value;
        }

        public static Boolean mapObject(Object value) {
            return value != null;
        }

        public static Boolean checkPayload(Payload2 payload) {
            return payload.hasValue();
        }

        public static Boolean testPayload(Payload2 payload) {
            return payload.hasError();
        }

        public static Boolean filterPayload(Payload2 payload) {
            return !payload.isCompleted();
        }

        public static Throwable inspectPayload(Payload2 payload) {
            return payload.getError();
        }

        public static Object extractResult(Payload2 payload) {
            return payload.getValue();
        }

        /** The step's answer as the state, the value and the error. */
        public static StepPayload<Notification.Kind, Object, Throwable> examinePayload(Payload2 payload) {
            // Copies the payload's state, value and error into one object that onChecked tests and
            // reads.
            return new StepPayload<Notification.Kind, Object, Throwable>(payload.getState(), payload.getValue(), payload.getError());
        }

        public static Boolean checkPayload(StepPayload<Notification.Kind, ?, ?> payload) {
            // Success is state OnNext only, so an error or completion payload counts as failure.
            return payload.getState() == Notification.Kind.OnNext;
        }

        public static Object convertPayload(StepPayload<?, ?, ?> payload) {
            return payload.getBody();
        }

        public static Throwable mapResult(StepPayload<?, ?, Throwable> payload) {
            return payload.getDetail();
        }
    }

    /**
     * Step 3: the password twice; the account is made and signed in.
     */
    public static class Step3 extends Fragment {

        /**
         * Cleared in onDestroyView, leaving it usable for a recreated view.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();
        private EditText password;
        private EditText again;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.passport_signup_step3, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The number and code are taken from the parent once, when the view is made, and
            // passed into the submit flow.
            SignupFragment host = host(this);
            password = (EditText) view.findViewById(R.id.passport_signup_password);
            again = (EditText) view.findViewById(R.id.passport_signup_password_again);
            Button submit = (Button) view.findViewById(R.id.passport_signup_submit);
            // One flow of the latest pair of both fields' texts, used both to enable the button
            // and as the value a submit reads.
            ActivityInput<Object> passwords = ViewEvents.textChanges(password)
                    .combineLatestWith(ViewEvents.textChanges(again), PairCharSequencesFunc.getInstance());
            subscriptions.add(passwords.map(SignupConvertPairFunc.instance()).subscribe(ButtonEnabledConsumer.of(submit)));
            // Each click takes the latest password pair; either filter can stop the submit, and
            // only a pair that passes both is reduced to one password and sent with the number and
            // code.
            subscriptions.add(ViewEvents.clicks(submit).withLatestFrom(passwords, SignupSubmitPairFunc.instance())
                    .filter(SignupStep3ObjectHandler.create(this))
                    .filter(SignupStep3ObjectProcessor.create(this))
                    .map(SignupReadPairFunc.instance())
                    .switchMap(SignupStep3TextCombiner.create(this, host.mobile, host.code))
                    .observeOn(SchedulerProvider.main())
                    .subscribe(payload -> onAnswer((Payload2<User>) payload)));
        }

        @Override
        public void onDestroyView() {
            subscriptions.clear();
            super.onDestroyView();
        }

        private void onAnswer(Payload2<User> payload) {
            // A payload with a value carries the new user; otherwise its error is made into a tips
            // dialog.
            if (payload.hasValue()) {
                SignupStep3UserHandler.create(this).call(payload.getValue());
            } else {
                SignupStep3TipsDialogAction.create(this).call(SignupStep3ThrowableHandler.create(this).call(payload.getError()));
            }
        }

        /** Both passwords typed. */
        public static Boolean convertPair(Pair pair) {
            // Both fields must hold at least one character: ("abc", "") gives false.
            return pair.first != null && ((CharSequence) pair.first).length() > 0
                    && pair.second != null && ((CharSequence) pair.second).length() > 0;
        }

        /** The two passwords are the same. */
        public static Boolean mapPair(Pair pair) {
            // Exact text comparison: "abc" and "abc " differ; String.valueOf turns null into
            // "null", so two nulls count as equal.
            return String.valueOf(pair.first).equals(String.valueOf(pair.second));
        }

        /** The password is long enough. */
        public static Boolean unpackPair(Pair pair) {
            // Only the first password is measured; the mismatch check is what ties the second to
            // it.
            return pair.first != null && ((CharSequence) pair.first).length() >= PASSWORD_MIN_LENGTH;
        }

        public static CharSequence readPair(Pair pair) {
            // The first field's text is the password that is sent.
            return (CharSequence) pair.first;
        }

        /**
         * The click itself is ignored; only the latest pair is passed on.
         */
        public static Pair pairOnClick(Void click, Pair pair) {
            return pair;
        }

        public static Pair pairOnConfirm(Void click, Pair pair) {
            return pair;
        }

        public static Pair pairOnSubmit(Void click, Pair pair) {
            return pair;
        }

        /** Passwords that differ are refused: the tip is shown and both fields are cleared. */
        public static Boolean handleObject(Step3 step, Object pair) {
            // Matching passwords pass the filter with no side effect.
            if (mapPair((Pair) pair)) {
                return true;
            }
            // A mismatch shows the tip and clears both fields, so both must be typed again.
            onTipsDialog(step, SimpleTipsWithKnownButton.create(step.getString(R.string.passport_password_mismatch)));
            updateTextViews(step.password, step.again, pair);
            return false;
        }

        /** A password that is too short is refused with the tip. */
        public static Boolean processObject(Step3 step, Object pair) {
            if (unpackPair((Pair) pair)) {
                return true;
            }
            // Too short: the tip shows, and the fields keep their text.
            onTipsDialog(step, SimpleTipsWithKnownButton.create(step.getString(R.string.passport_new_password_hint)));
            return false;
        }

        public static void updateTextViews(TextView first, TextView second, Object value) {
            // The value argument is not read; both fields are always emptied.
            first.setText(null);
            second.setText(null);
        }

        public static String mapCharSequence(CharSequence text) {
            return text.toString();
        }

        /** Makes the account, with the device's uuid and fingerprint. */
        public static ActivityInput<Payload2<User>> combineText(Step3 step, String mobile, String code, CharSequence password) {
            return FlowUtils.combineFlows(SignupStepFunc.create(step, mobile, code, password));
        }

        public static ActivityInput<Payload2<User>> combineInputs(Step3 step, String mobile, String code, CharSequence password,
                String uuid, String fingerprint) {
            // The password is sent as a String, only the user of the answer is kept, and the
            // completion payload is filtered out, so onAnswer sees a value or an error.
            return api().signup(mobile, code, mapCharSequence(password), uuid, fingerprint)
                    .map((LoginResult result) -> result.user)
                    .materialize().filter(payload -> !payload.isCompleted());
        }

        public static SimpleTipsWithKnownButton handleThrowable(Step3 step, Throwable error) {
            // A server refusal shows its own message; any other error shows messageOf's tip.
            return SimpleTipsWithKnownButton.create(error instanceof BindPhoneRequest ? mapRequest((BindPhoneRequest) error)
                    : messageOf(step, error));
        }

        public static String mapRequest(BindPhoneRequest request) {
            return request.getMessage();
        }

        public static void onTipsDialog(Step3 step, SimpleTipsWithKnownButton tips) {
            tips.show(step.getFragmentManager(), "signup_dialog");
        }

        /** Signed up with a code sent by SMS: the number is proved. */
        public static void handleUser(Step3 step, User user) {
            // Only an activity implementing LoginFragment.Listener hears of the signup; with any
            // other activity nothing happens. True marks the number as proved.
            if (step.getActivity() instanceof LoginFragment.Listener) {
                ((LoginFragment.Listener) step.getActivity()).onLoginSuccess(user, true);
            }
        }

        public static Boolean checkPayload(StepPayload<Notification.Kind, ?, ?> payload) {
            return payload.getState() == Notification.Kind.OnNext;
        }

        public static Object convertPayload(StepPayload<?, ?, ?> payload) {
            return payload.getBody();
        }

        public static Throwable mapPayload(StepPayload<?, ?, Throwable> payload) {
            return payload.getDetail();
        }

        public static Object readPayload(StepPayload<?, ?, ?> payload) {
            // Returns the state, not the body.
            return payload.getState();
        }
    }
}
