/*
 * Second step of retrieving a password: the mobile number comes from the arguments, submit is
 * enabled once a code and both passwords are typed, and the password is reset on the server. Each
 * submit click is pushed into one ListenerSource that three streams read against the latest pair
 * of passwords. One stream sends the reset request and the other two show a tip. The resend button
 * asks for another code and writes the outcome above the fields. Reset answers go to onAnswer: a
 * success returns to the login tab, anything else is shown in a dialog.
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

import com.meituan.passport.api.OpenApi;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.Result;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.BindPhoneRequest;
import unnamed.ButtonEnabledConsumer;
import unnamed.ConvertPayloadFunc;
import unnamed.ExtractPayloadFunc;
import unnamed.FlowUtils;
import unnamed.ListenerSource;
import unnamed.MapPayloadFunc;
import unnamed.Payload2;
import unnamed.ResetCaptchaFunc;
import unnamed.ResetCharSequenceFunc;
import unnamed.ResetErrorFunc;
import unnamed.ResetObjectFunc;
import unnamed.ResetObjectProcessFunc;
import unnamed.ResetPairAFunction;
import unnamed.ResetPairCFunction;
import unnamed.ResetPairDFunction;
import unnamed.ResetPairFunc;
import unnamed.ResetPairResultFunc;
import unnamed.ResetPasswordFunction;
import unnamed.ResetResultConsumer;
import unnamed.ResetTextViewsAction;
import unnamed.ResetThrowableFunc;
import unnamed.ResetTipsAction;
import unnamed.ResetVoidPairBFunction;
import unnamed.ResetVoidPairCFunction;
import unnamed.ResetVoidPairFunction;
import unnamed.SchedulerProvider;
import unnamed.TestPayloadFunc;

/**
 * Retrieving the password, second step: the code sent to the mobile number and the new password
 * twice. The password is reset on the server and the account login opens.
 */
public class ResetPasswordFragment extends Fragment {

    /**
     * create writes the number under this key and onViewCreated reads it back.
     */
    static final String ARG_MOBILE = "mobile";

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * One service per fragment, used for both the reset request and the resend request.
     */
    private final OpenApi api = PassportApis.getInstance().createService(OpenApi.class);
    private String mobile;
    /**
     * A field because the reset request reads its text at click time and handleResult clears it on
     * resend.
     */
    private EditText code;

    /**
     * The number travels in the arguments bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static ResetPasswordFragment create(String mobile) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_reset, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the fragment to have been made with create; without arguments getArguments() is
        // null and this line throws.
        mobile = getArguments().getString(ARG_MOBILE);
        code = (EditText) view.findViewById(R.id.passport_reset_code);
        EditText password = (EditText) view.findViewById(R.id.passport_reset_password);
        EditText confirm = (EditText) view.findViewById(R.id.passport_reset_confirm);
        TextView sent = (TextView) view.findViewById(R.id.passport_reset_sent);
        Button resend = (Button) view.findViewById(R.id.passport_reset_resend);
        Button submit = (Button) view.findViewById(R.id.passport_reset_submit);
        // The sent line starts from the number passed in; each resend answer overwrites it.
        sent.setText(getString(R.string.passport_signup_code_sent, mobile));

        // Passwords are kept untrimmed, so "abc123" and "abc123 " count as different.
        ActivityInput<Pair<String, String>> passwords = ViewEvents.textChanges(password).combineLatestWith(
                ViewEvents.textChanges(confirm), new BiFunction<CharSequence, CharSequence, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(CharSequence first, CharSequence second) {
                        return Pair.create(first.toString(), second.toString());
                    }
                });
        // Submit is enabled only while both flags are true: code "1234" with passwords "abc" and
        // "" gives true && false, so it stays disabled.
        subscriptions.add(ViewEvents.textChanges(code).map(ResetCharSequenceFunc.getInstance())
                .combineLatestWith(passwords.map(ResetPairFunc.getInstance()), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean codeReady, Boolean passwordsReady) {
                        return codeReady && passwordsReady;
                    }
                })
                .subscribe(ButtonEnabledConsumer.of(submit)));

        // Each submit click goes into this one source, and the three click streams below all read
        // from it.
        ListenerSource<Void> clicks = ListenerSource.newInstance();
        subscriptions.add(ViewEvents.clicks(submit).subscribe(clicks));
        // The passwords twice: equal and long enough go to the server; otherwise a tip says why.
        subscriptions.add(clicks.withLatestFrom(passwords, ResetVoidPairFunction.getInstance())
                .filter(ResetPairAFunction.getInstance())
                .map(ResetPairResultFunc.getInstance())
                .switchMap(newPassword -> FlowUtils.combineFlows(ResetPasswordFunction.create(this, api, mobile,
                        code.getText(), (String) newPassword)).take(1))
                .observeOn(SchedulerProvider.main())
                .subscribe(payload -> onAnswer((Payload2) payload)));
        // Shows the mismatch tip, without any request.
        subscriptions.add(clicks.withLatestFrom(passwords, ResetVoidPairBFunction.getInstance())
                .filter(ResetPairCFunction.getInstance())
                .map(pair -> SimpleTipsWithKnownButton.create(getString(R.string.passport_password_mismatch)))
                .subscribe(ResetTipsAction.create(this)));
        // Shows the new-password hint when the passwords match but are too short.
        subscriptions.add(clicks.withLatestFrom(passwords, ResetVoidPairCFunction.getInstance())
                .filter(ResetPairDFunction.getInstance())
                .map(pair -> SimpleTipsWithKnownButton.create(getString(R.string.passport_new_password_hint)))
                .subscribe(ResetTipsAction.create(this)));

        // Another code, with the device's uuid; what the server says is shown above the fields.
        subscriptions.add(ViewEvents.clicks(resend).map(ResetObjectFunc.create(this))
                .switchMap(captcha -> FlowUtils.combineFlows(new BiFunction<String, String, ActivityInput<Object>>() {
                    @Override
                    public ActivityInput<Object> apply(String uuid, String fingerprint) {
                        // Only the uuid is passed on; the resend request takes no fingerprint.
                        return (ActivityInput<Object>) ResetCaptchaFunc.create(ResetPasswordFragment.this, api, mobile, uuid).call(captcha);
                    }
                }).take(1))
                .observeOn(SchedulerProvider.main())
                .map(ResetObjectProcessFunc.create(this))
                .subscribe(ResetTextViewsAction.create(sent, resend)));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes pending requests with the rest while keeping the composite open for a new
        // view.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * A payload with a value goes to ResetResultConsumer. Otherwise its error goes through
     * ResetThrowableFunc into a tip, so refusals and network failures both end in the dialog.
     */
    private void onAnswer(Payload2 payload) {
        if ((Boolean) TestPayloadFunc.getInstance().call(payload)) {
            ResetResultConsumer.create(this).call(ExtractPayloadFunc.getInstance().call(payload));
        } else {
            ResetTipsAction.create(this).call(ResetThrowableFunc.create(this).call(ConvertPayloadFunc.getInstance().call(payload)));
        }
    }

    /** Something typed. */
    public static Boolean mapText(CharSequence text) {
        // Any character counts, spaces included.
        return text.length() > 0;
    }

    /** Both passwords typed. */
    public static Boolean checkPair(Pair pair) {
        // Checked on the raw text, so a password of one space counts as typed.
        return ((String) pair.first).length() > 0 && ((String) pair.second).length() > 0;
    }

    /** The passwords match and are long enough to be sent. */
    public static Boolean checkFirstPair(Pair pair) {
        // Length is tested on the first only, since the two are equal here.
        return pair.first.equals(pair.second) && ((String) pair.first).length() >= SignupFragment.PASSWORD_MIN_LENGTH;
    }

    /** The passwords do not match. */
    public static Boolean checkSecondPair(Pair pair) {
        // Together with checkFirstPair and checkThirdPair, exactly one of the three is true for
        // any pair. For example "abc123"/"abc124" is a mismatch, and an equal pair is either long
        // enough or too short.
        return !pair.first.equals(pair.second);
    }

    /** The passwords match but are too short. */
    public static Boolean checkThirdPair(Pair pair) {
        // With equal passwords below SignupFragment.PASSWORD_MIN_LENGTH; a mismatched short pair
        // lands in checkSecondPair instead.
        return pair.first.equals(pair.second) && ((String) pair.first).length() < SignupFragment.PASSWORD_MIN_LENGTH;
    }

    /** The new password. */
    public static String mapPairResult(Pair pair) {
        return (String) pair.first;
    }

    /**
     * Each of these drops the click and passes on the latest passwords.
     */
    public static Pair takePairOnClick(Void click, Pair pair) {
        return pair;
    }

    public static Pair takePairOnSecondClick(Void click, Pair pair) {
        return pair;
    }

    public static Pair takePairOnThirdClick(Void click, Pair pair) {
        return pair;
    }

    /** Sets the new password with the code, the device's uuid and fingerprint. */
    public static ActivityInput<Payload2<Result>> requestReset(ResetPasswordFragment fragment, OpenApi api, String mobile,
            CharSequence code, String password, String uuid, String fingerprint) {
        // The code is trimmed but the password is sent as typed. materialize turns a refusal into
        // a payload, so the click stream keeps running after a failure.
        return api.resetPassword(mobile, code.toString().trim(), password, uuid, fingerprint)
                .materialize().filter(MapPayloadFunc.getInstance());
    }

    /** Asks for another code; captcha is the image's code, empty when none was asked. */
    public static ActivityInput<Payload2<Result>> requestWithCaptcha(ResetPasswordFragment fragment, OpenApi api, String mobile,
            String uuid, CharSequence captcha) {
        // captcha.toString() is sent unchanged, along with the uuid and no fingerprint.
        return api.sendResetCode(mobile, uuid, captcha.toString()).materialize().filter(MapPayloadFunc.getInstance());
    }

    /** The resend button's click: no image code was asked for. */
    public static Object handleResult(ResetPasswordFragment fragment, Object click) {
        // Clearing the field means the next submit needs the newly sent code typed in.
        fragment.code.setText("");
        return "";
    }

    /** What the resend answer tells: the code was sent, or why not. */
    public static Object processResult(ResetPasswordFragment fragment, Object answer) {
        Payload2 payload = (Payload2) answer;
        // A value means the code went out, so the sent line is restored for the same number;
        // otherwise the error is worded by SignupFragment.messageOf.
        return payload.hasValue() ? fragment.getString(R.string.passport_signup_code_sent, fragment.mobile)
                : SignupFragment.messageOf(fragment, payload.getError());
    }

    public static void updateViews(TextView sent, TextView resend, Object text) {
        sent.setText((CharSequence) text);
        // Resend is enabled after every answer, whatever it said.
        resend.setEnabled(true);
    }

    /** The answer went through (a value, not a refusal). */
    public static Boolean testPayload(Payload2 payload) {
        // A refusal arrives as an error, not a value, so it gives false.
        return payload.hasValue();
    }

    /** Not the end of the answer. */
    public static Boolean mapPayload(Payload2 payload) {
        return !payload.isCompleted();
    }

    public static Object extractPayload(Payload2 payload) {
        return payload.getValue();
    }

    public static Object convertPayload(Payload2 payload) {
        // Null when the payload carries a value.
        return payload.getError();
    }

    /** The server's own message for its refusal. */
    public static String mapRequest(BindPhoneRequest refusal) {
        return refusal.getMessage();
    }

    /**
     * A BindPhoneRequest shows the text ResetErrorFunc gives for it. Any other error, and also
     * null (which is not a BindPhoneRequest), is worded by SignupFragment.messageOf.
     */
    public static SimpleTipsWithKnownButton handleError(ResetPasswordFragment fragment, Throwable error) {
        return SimpleTipsWithKnownButton.create(error instanceof BindPhoneRequest
                ? (String) ResetErrorFunc.getInstance().call(error) : SignupFragment.messageOf(fragment, error));
    }

    /** The password is reset: back to the account login, to log in with it. */
    public static void handleResult(ResetPasswordFragment fragment, Result result) {
        // A Result that came back but reports no success still gets a tip, made from a null error.
        // A success moves to the login tab only inside a LoginActivity; under any other activity
        // nothing changes.
        if (!result.success()) {
            showTips(fragment, handleError(fragment, null));
        } else if (fragment.getActivity() instanceof LoginActivity) {
            ((LoginActivity) fragment.getActivity()).showLoginTab(false);
        }
    }

    public static void showTips(ResetPasswordFragment fragment, SimpleTipsWithKnownButton tips) {
        // Every tip from this page is shown under the one tag "reset_dialog".
        tips.show(fragment.getFragmentManager(), "reset_dialog");
    }
}
