package com.meituan.passport;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.User;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.ActivityLongCaller;
import unnamed.ActivityModelFunction;
import unnamed.ActivityTextIntegerFunction;
import unnamed.ActivityVoidConsumer;
import unnamed.BinaryFlagCombiner;
import unnamed.BindPhoneBooleanFunction;
import unnamed.BindPhoneFirstClickListener;
import unnamed.BindPhoneOFunction;
import unnamed.BindPhoneQFunction;
import unnamed.BindPhoneRFunction;
import unnamed.BindPhoneSFunction;
import unnamed.BindPhonePairConsumer;
import unnamed.BindPhoneRequest;
import unnamed.BindPhoneRequestRunnable;
import unnamed.BindPhoneSecondClickListener;
import unnamed.BindPhoneTextFunctionD;
import unnamed.BindPhoneTextFunctionE;
import unnamed.BindPhoneThrowableFunction;
import unnamed.BindPhoneTipsConsumer;
import unnamed.BindPhoneVoidConsumer;
import unnamed.BooleanMapper;
import unnamed.ButtonEnabledConsumer;
import unnamed.CharSequenceValidator;
import unnamed.EditTextVoidConsumer;
import unnamed.FourFlagCombiner;
import unnamed.IntegerMapper;
import unnamed.ListActivityMapper;
import unnamed.ListenerSource;
import unnamed.LongMapper;
import unnamed.LoginObserver;
import unnamed.LoginResult;
import unnamed.ModelHandler;
import unnamed.ModelMapper;
import unnamed.ModelValidator;
import unnamed.Payload2;
import unnamed.PayloadConverter;
import unnamed.PayloadMapper;
import unnamed.PayloadNormalizer;
import unnamed.PayloadSerializer;
import unnamed.PhoneNumberFunction;
import unnamed.TextFormatter;
import unnamed.UserController;
import unnamed.UserPairFunction;

/**
 * Binds a mobile number to the signed-in account: the number, a code sent to it, then a
 * confirmation. A number bound to another account is taken over only after a second
 * confirmation. The screen ends with the account's user updated (RESULT_OK, extra "mobile").
 */
public class BindPhoneActivity extends RxAppCompatActivity {

    static final int COUNTDOWN_SECONDS = 60;
    static final int ERROR_SESSION_EXPIRED = 107;
    /** The refusals about the code typed, and about the number typed. */
    static final List<Integer> CODE_ERRORS = Arrays.asList(121);
    static final List<Integer> MOBILE_ERRORS = Arrays.asList(142);
    /** The number is bound to another account: taking it over needs the second confirmation. */
    static final int ERROR_BOUND_ELSEWHERE = 141;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final CompositeSubscription countdown = new CompositeSubscription();
    /** Whether the code button may be used again, whether a code was sent to the number typed, and no request under way. */
    private final ListenerSource<Boolean> countdownOver = ListenerSource.newInstance();
    private final ListenerSource<Boolean> codeSent = ListenerSource.newInstance();
    private final ListenerSource<Boolean> sending = ListenerSource.newInstance();
    private final ListenerSource<Boolean> binding = ListenerSource.newInstance();
    EditText mobile;
    EditText code;
    Button getCode;

    /**
     * Opens the screen for the signed-in account; from outside a screen, as a new task.
     */
    public static void start(android.content.Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.passport_bind_title);
        setContentView(R.layout.passport_activity_bind_phone);
        mobile = (EditText) findViewById(R.id.passport_bind_mobile);
        code = (EditText) findViewById(R.id.passport_bind_code);
        getCode = (Button) findViewById(R.id.passport_bind_get_code);
        Button submit = (Button) findViewById(R.id.passport_bind_submit);
        ActivityInput<String> number = ViewEvents.textChanges(mobile).map(TextFormatter.instance());
        subscriptions.add(number.map(BindPhoneTextFunctionD.getInstance())
                .combineLatestWith(countdownOver.startWith(true), BindPhoneBooleanFunction.getInstance())
                .subscribe(ButtonEnabledConsumer.of(getCode)));
        ActivityInput<Boolean> idle = sending.startWith(true).combineLatestWith(binding.startWith(false).map(BooleanMapper.instance()),
                BinaryFlagCombiner.instance());
        subscriptions.add(number.map(CharSequenceValidator.instance()).subscribe(flag -> codeSent.onNext((Boolean) flag)));
        subscriptions.add(ActivityInput.combineLatest(number.map(PhoneNumberFunction.getInstance()),
                ViewEvents.textChanges(code).map(BindPhoneTextFunctionE.getInstance()), codeSent, idle,
                FourFlagCombiner.instance()).subscribe(ButtonEnabledConsumer.of(submit)));
        subscriptions.add(ViewEvents.clicks(getCode).subscribe(click -> {
            EditTextVoidConsumer.of(code).call(click);
            ActivityVoidConsumer.create(this).call(click);
        }));
        subscriptions.add(ViewEvents.clicks(submit).subscribe(BindPhoneVoidConsumer.of(this)));
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        countdown.clear();
        super.onDestroy();
    }

    static AccountApi api() {
        return PassportApis.getInstance().createService(AccountApi.class);
    }

    String mobileNumber() {
        return formatText(mobile.getText());
    }

    /** Asks a code for the number typed. */
    public static void onVoidEvent(BindPhoneActivity activity, Void click) {
        activity.sending.onNext(Boolean.FALSE);
        activity.subscriptions.add(activity.bind(api().sendBindCode(UserController.getInstance().getToken(), activity.mobileNumber())
                .materialize().filter(PayloadNormalizer.instance()))
                .subscribe(payload -> onCodeAnswer(activity, (Payload2) payload)));
    }

    /** A code was sent: the code button counts down; a refusal is told. */
    static void onCodeAnswer(BindPhoneActivity activity, Payload2 payload) {
        activity.sending.onNext(Boolean.TRUE);
        if ((Boolean) PayloadMapper.instance().call(payload)) {
            activity.codeSent.onNext(Boolean.TRUE);
            activity.countdown.clear();
            activity.countdown.add(((Observable<Boolean>) ActivityTextIntegerFunction.create(activity, activity.code)
                    .call(COUNTDOWN_SECONDS)).subscribe(activity.countdownOver::onNext));
        } else {
            BindPhoneTipsConsumer.of(activity).call(BindPhoneThrowableFunction.of(activity).call(serializePayload(payload)));
        }
    }

    /** A new code is to be typed. */
    public static void onEditTextEvent(EditText view, Void click) {
        view.setText(null);
        view.requestFocus();
    }

    /** The code field takes the focus and the code button counts the seconds down; it is on again at 0. */
    public static Observable<Boolean> mapTextInteger(BindPhoneActivity activity, EditText view, Integer seconds) {
        view.requestFocus();
        return DynamicLoginFragment.countdown(seconds, tick -> (Long) LongMapper.instance().call(seconds - 1 - tick))
                .map(secondsLeft -> (Boolean) ActivityLongCaller.create(activity).call(secondsLeft));
    }

    public static Long mapLong(Long secondsLeft) {
        return Math.max(0, secondsLeft);
    }

    public static Boolean mapActivityLong(BindPhoneActivity activity, Long secondsLeft) {
        return DynamicLoginFragment.showCountdown(activity.getCode, secondsLeft);
    }

    /** The first confirmation: bind the number typed to this account. */
    public static void onBindEvent(BindPhoneActivity activity, Void click) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.passport_bind_confirm, activity.mobileNumber()))
                .setPositiveButton(R.string.passport_confirm, BindPhoneFirstClickListener.of(activity))
                .setNegativeButton(R.string.passport_cancel, null)
                .show();
    }

    public static void onFirstDialogClick(BindPhoneActivity activity, DialogInterface dialog, int which) {
        bindMobile(activity, 0);
    }

    /** The second confirmation: take the number over from the account it is bound to. */
    public static void runRequest(BindPhoneActivity phoneActivity, Activity activity, BindPhoneRequest refusal) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.passport_bind_take_over, ModelMapper.instance().call(refusal)))
                .setPositiveButton(R.string.passport_confirm, BindPhoneSecondClickListener.of(phoneActivity))
                .setNegativeButton(R.string.passport_cancel, null)
                .show();
    }

    public static void onSecondDialogClick(BindPhoneActivity activity, DialogInterface dialog, int which) {
        bindMobile(activity, 1);
    }

    /** Binds the number with the code typed; confirm 1 takes it from another account. */
    static void bindMobile(BindPhoneActivity activity, int confirm) {
        activity.binding.onNext(Boolean.TRUE);
        activity.subscriptions.add(activity.bind(api().bindMobile(UserController.getInstance().getToken(), activity.mobileNumber(),
                activity.code.getText().toString(), confirm).map((LoginResult answer) -> answer.user)
                .materialize().filter(PayloadNormalizer.instance()))
                .subscribe(payload -> {
                    activity.binding.onNext(Boolean.FALSE);
                    if ((Boolean) PayloadMapper.instance().call(payload)) {
                        BindPhonePairConsumer.of(activity).call(UserPairFunction.getInstance()
                                .apply(PayloadConverter.instance().call(payload), confirm));
                    } else {
                        BindPhoneTipsConsumer.of(activity).call(BindPhoneThrowableFunction.of(activity)
                                .call(PayloadSerializer.instance().call(payload)));
                    }
                }));
    }

    /** The account now has the number: the session keeps the user and the app hears the change. */
    public static void onUserResult(BindPhoneActivity activity, Pair pair) {
        User user = (User) pair.first;
        UserController.getInstance().updateUser(user);
        UserController.getInstance().notifyLoginChange(LoginObserver.LoginChangeType.PHONE);
        activity.setResult(RESULT_OK, new Intent().putExtra("mobile", user.mobile)
                .putExtra("takenOver", (Boolean) IntegerMapper.instance().call(pair.second)));
        activity.finish();
    }

    public static Boolean mapInteger(Integer confirm) {
        return confirm == 1;
    }

    /** A refusal is told as a tip, on its field, or by the second confirmation; other failures as the network tip. */
    public static SimpleTipsWithKnownButton handleError(BindPhoneActivity activity, Throwable error) {
        if (error instanceof BindPhoneRequest) {
            return (SimpleTipsWithKnownButton) ActivityModelFunction.create(activity).call(error);
        }
        return SimpleTipsWithKnownButton.create(activity.getString(
                error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed));
    }

    public static SimpleTipsWithKnownButton applyRequest(BindPhoneActivity activity, BindPhoneRequest refusal) {
        if ((Boolean) BindPhoneRFunction.getInstance().call(refusal)) {
            activity.runOnUiThread(BindPhoneRequestRunnable.of(activity, activity, refusal));
            return null;
        }
        if ((Boolean) ModelHandler.instance().call(refusal)) {
            UserController.getInstance().logout(activity);
            UserController.startLogin(activity);
            activity.finish();
            return null;
        }
        EditText field = (Boolean) BindPhoneSFunction.getInstance().call(refusal) ? activity.code
                : (Boolean) ModelValidator.instance().call(refusal) ? activity.mobile : null;
        if (field != null) {
            field.setError(mapRequest(refusal));
            field.requestFocus();
            return null;
        }
        return SimpleTipsWithKnownButton.create((String) BindPhoneOFunction.getInstance().call(refusal));
    }

    public static void showTips(BindPhoneActivity activity, SimpleTipsWithKnownButton tips) {
        if (tips != null) {
            tips.show(activity.getSupportFragmentManager(), "bind_phone_dialog");
        }
    }

    public static String mapRequest(BindPhoneRequest refusal) {
        return refusal.getMessage();
    }

    public static Integer mapRequestError(BindPhoneRequest refusal) {
        return refusal.getCode();
    }

    public static Boolean filterRequest(BindPhoneRequest refusal) {
        return mapRequestError(refusal) == ERROR_BOUND_ELSEWHERE;
    }

    /** The login has expired: sign in again. */
    public static Boolean handleRequest(BindPhoneRequest refusal) {
        return mapRequestError(refusal) == ERROR_SESSION_EXPIRED;
    }

    public static Boolean checkRequest(BindPhoneRequest refusal) {
        return (Boolean) ListActivityMapper.create(CODE_ERRORS).call(refusal);
    }

    public static Boolean validateRequest(BindPhoneRequest refusal) {
        return mapListRequest(MOBILE_ERRORS, refusal);
    }

    public static Boolean mapListRequest(List codes, BindPhoneRequest refusal) {
        return codes.contains(BindPhoneQFunction.getInstance().call(refusal));
    }

    /** The number as typed, without spaces or dashes. */
    public static String formatText(CharSequence text) {
        return text.toString().replaceAll("[\\s-]", "");
    }

    /** A mainland mobile number: 11 digits from 1. */
    public static Boolean isPhoneInputValid(CharSequence text) {
        return DynamicLoginFragment.mapPhoneText(text);
    }

    public static Boolean checkPhoneNumber(CharSequence text) {
        return isPhoneInputValid(text);
    }

    /** A number typed anew has had no code sent yet. */
    public static Boolean checkCharSequence(CharSequence text) {
        return Boolean.FALSE;
    }

    /** A code of 4 to 6 digits. */
    public static Boolean isCodeInputValid(CharSequence text) {
        return DynamicLoginFragment.mapCodeText(text);
    }

    /** The code button: a good number, and no countdown running. */
    public static Boolean bothValid(Boolean validation, Boolean enabled) {
        return validation && enabled;
    }

    /** No request under way: no code asked and no bind running. */
    public static Boolean combineTwoFlags(Boolean notSending, Boolean notBinding) {
        return notSending && notBinding;
    }

    /** The bind button: a good number, a good code, a code sent to this number, no request under way. */
    public static Boolean combineFourFlags(Boolean phone, Boolean code, Boolean sent, Boolean idle) {
        return phone && code && sent && idle;
    }

    public static Boolean mapBoolean(Boolean value) {
        return !value;
    }

    public static Boolean mapPayload(Payload2 payload) {
        return payload.hasValue();
    }

    public static Boolean normalizePayload(Payload2 payload) {
        return !payload.isCompleted();
    }

    public static Object convertPayload(Payload2 payload) {
        return payload.getValue();
    }

    public static Throwable serializePayload(Payload2 payload) {
        return payload.getError();
    }
}
