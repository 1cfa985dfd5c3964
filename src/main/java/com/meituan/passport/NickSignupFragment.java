/*
 * Lets a user sign up with a nickname and a password, and signs the new account in. The text of
 * the two fields is combined into one SignupResult. That result drives the submit button's enabled
 * state and, on each click, is handed to SignupResultAMapper. The request's answers come back
 * through SchedulerProvider.main() to onAnswer. A success goes to the activity's login listener, a
 * refusal with a code is set as an error on the nickname or password field, and any other failure
 * is told in a tip dialog. Every subscription lives from onViewCreated to onDestroyView.
 */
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

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.BindPhoneRequest;
import unnamed.ButtonEnabledConsumer;
import unnamed.CachedStringSource;
import unnamed.FlowUtils;
import unnamed.LoginResult;
import unnamed.NickSignupEditTextConsumer;
import unnamed.NickSignupUserConsumer;
import unnamed.Payload2;
import unnamed.ResponseAMapper;
import unnamed.ResponseBMapper;
import unnamed.SchedulerProvider;
import unnamed.SignupResultAMapper;
import unnamed.SignupResultMapper;
import unnamed.SignupTwoArgMapper;

/**
 * The signup with a nickname and a password, for the login type that has no mobile number. The
 * account made is signed in.
 */
public class NickSignupFragment extends Fragment {

    /** The server's refusal of a nickname that is taken. */
    static final int ERROR_NICKNAME_TAKEN = 112;

    /**
     * Collects every subscription made in onViewCreated so onDestroyView can drop them all
     * together; the sign-up request from a click is held here too.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Kept as fields because onAnswer and mapSignupResultForFragment set and clear errors on them
     * after the view is built.
     */
    private EditText nickname;
    private EditText password;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_nick_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nickname = (EditText) view.findViewById(R.id.passport_nick_name);
        password = (EditText) view.findViewById(R.id.passport_nick_password);
        Button submit = (Button) view.findViewById(R.id.passport_nick_submit);
        // Pairs the latest text of both fields into a SignupResult. The nickname is trimmed but
        // the password is kept as typed, so a nickname of only spaces counts as empty while spaces
        // in the password count toward its length.
        ActivityInput<SignupResult> inputs = ViewEvents.textChanges(nickname).combineLatestWith(ViewEvents.textChanges(password),
                new BiFunction<CharSequence, CharSequence, SignupResult>() {
                    @Override
                    public SignupResult apply(CharSequence name, CharSequence secret) {
                        return new SignupResult(name.toString().trim(), secret.toString());
                    }
                });
        // The submit button's enabled state is recomputed from every new SignupResult.
        subscriptions.add(inputs.map(SignupResultMapper.getInstance()).subscribe(ButtonEnabledConsumer.of(submit)));
        // The click itself carries nothing; only the latest typed SignupResult travels on, and
        // answers are moved to the main scheduler before onAnswer touches views.
        subscriptions.add(ViewEvents.clicks(submit).withLatestFrom(inputs, new BiFunction<Void, SignupResult, SignupResult>() {
                    @Override
                    public SignupResult apply(Void click, SignupResult result) {
                        return result;
                    }
                })
                .switchMap(SignupResultAMapper.create(this))
                .observeOn(SchedulerProvider.main())
                .subscribe(payload -> onAnswer((Payload2<User>) payload)));
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, unsubscribes everything but leaves the composite open, so a
        // view made again can add new subscriptions.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Three outcomes: ResponseAMapper decides success, and the payload's value then goes to
     * NickSignupUserConsumer. A BindPhoneRequest is shown on a field, for example code 112 marks
     * the nickname and any other code marks the password. Any other error becomes a tip with
     * SignupFragment.messageOf's wording.
     */
    private void onAnswer(Payload2<User> payload) {
        if ((Boolean) ResponseAMapper.getInstance().call(payload)) {
            NickSignupUserConsumer.create(this).call(convertPayload(payload));
        } else if (payload.getError() instanceof BindPhoneRequest) {
            BindPhoneRequest refusal = (BindPhoneRequest) payload.getError();
            NickSignupEditTextConsumer.create(refusal.getCode() == ERROR_NICKNAME_TAKEN ? nickname : password).call(refusal);
        } else {
            SimpleTipsWithKnownButton.create(SignupFragment.messageOf(this, payload.getError()))
                    .show(getFragmentManager(), "signup_dialog");
        }
    }

    /** Both typed. */
    public static Boolean mapSignupResult(SignupResult result) {
        // Works on the trimmed nickname, so "  " with password "abc" gives "" and false.
        return result.nickname.length() > 0 && result.password.length() > 0;
    }

    public static String transformSignupResult(SignupResult result) {
        return result.nickname;
    }

    public static String convertSignupResult(SignupResult result) {
        return result.password;
    }

    /** The password is long enough. */
    public static Boolean extractSignupResult(SignupResult result) {
        // Counts the untrimmed password's chars; a length equal to
        // SignupFragment.PASSWORD_MIN_LENGTH passes.
        return result.password.length() >= SignupFragment.PASSWORD_MIN_LENGTH;
    }

    /** Makes the account, with the device's uuid and fingerprint. */
    public static ActivityInput<Payload2<User>> mapSignupResultForFragment(NickSignupFragment fragment, SignupResult result) {
        // Errors from an earlier refusal are cleared before each new attempt so they do not stay
        // shown next to corrected input.
        fragment.nickname.setError(null);
        fragment.password.setError(null);
        return FlowUtils.combineFlows(SignupTwoArgMapper.create(fragment, result));
    }

    public static ActivityInput<Payload2<User>> combineSignupInputs(NickSignupFragment fragment, SignupResult result,
            String uuid, String fingerprint) {
        // Sends the nickname and password with the uuid and fingerprint and keeps only the user
        // from the login answer. materialize turns values and errors into payloads, so a refusal
        // reaches onAnswer as data; ResponseBMapper then filters those payloads.
        return PassportApis.getInstance().createService(AccountApi.class)
                .nickSignup(transformSignupResult(result), convertSignupResult(result), uuid, fingerprint)
                .map((LoginResult answer) -> answer.user)
                .materialize().filter(ResponseBMapper.getInstance());
    }

    /** The device's uuid once it is known, whatever the trigger. */
    public static ActivityInput<String> mapWithStringSource(NickSignupFragment fragment, CachedStringSource source, Object trigger) {
        // Only the first uuid is taken, so the returned input ends after one value; the fragment
        // and trigger are not read.
        return source.getResult().take(1);
    }

    public static Boolean mapPayload(Payload2 payload) {
        // True when the payload carries a value rather than an error or the end marker.
        return payload.hasValue();
    }

    public static Boolean transformPayload(Payload2 payload) {
        // False only for the payload that marks the end of the answer.
        return !payload.isCompleted();
    }

    public static Object convertPayload(Payload2 payload) {
        return payload.getValue();
    }

    public static Boolean mapBoolean(Boolean value) {
        return !value;
    }

    public static Boolean convertBoolean(Boolean value) {
        return value;
    }

    public static String mapValue(Object value) {
        // A null value shows as an empty field rather than as the text "null".
        return value == null ? "" : value.toString();
    }

    public static void updateEditText(EditText view, Object value) {
        view.setText(mapValue(value));
    }

    /** The server's refusal is shown on the field it is about. */
    public static void applyRequestToEditText(EditText view, BindPhoneRequest refusal) {
        // Focus moves to the field so the user is taken to the one to fix.
        view.setError(refusal.getMessage());
        view.requestFocus();
    }

    public static void updateEditTextWithRequest(EditText view, BindPhoneRequest refusal) {
        applyRequestToEditText(view, refusal);
    }

    /** Signed up with a nickname: no mobile number was proved. */
    public static void handleUser(NickSignupFragment fragment, User user) {
        // Only an activity that implements LoginFragment.Listener is told; under any other
        // activity the new user is not passed on.
        if (fragment.getActivity() instanceof LoginFragment.Listener) {
            ((LoginFragment.Listener) fragment.getActivity()).onLoginSuccess(user, false);
        }
    }

    /**
     * What was typed to sign up: the nickname and the password.
     */
    public static class SignupResult {
        /**
         * Already trimmed when built in onViewCreated; the password below is not.
         */
        public final String nickname;
        public final String password;

        public SignupResult(String nickname, String password) {
            this.nickname = nickname;
            this.password = password;
        }
    }
}
