/*
 * Sends a login code to a locked account's mobile number when the dialog is first built, then
 * unlocks the account with the code the user types. Both requests go through request and share one
 * subscription set, which onDestroy clears. Failures are written into the dialog's message, and
 * handleUnlockResult closes the step.
 */
package com.meituan.passport;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.pojo.Result;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.FlowUtils;
import unnamed.SchedulerProvider;
import unnamed.UnlockAction;

/**
 * The unlock step of a locked account: a code is sent to the account's mobile number, and the code
 * typed unlocks it; the user then logs in again.
 */
public class UserUnlockFragment extends DialogFragment {

    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_MESSAGE = "message";

    /**
     * Clearing this set in onDestroy drops both requests together, so a late reply never reaches a
     * destroyed fragment.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private EditText code;

    /**
     * The values go into the arguments so they survive the fragment being recreated.
     */
    public static UserUnlockFragment create(String mobile, String message) {
        UserUnlockFragment fragment = new UserUnlockFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        code = new EditText(getActivity());
        code.setHint(R.string.passport_code_hint);
        // This is skipped when the dialog is rebuilt from saved state, so no second code is sent.
        if (savedInstanceState == null) {
            subscriptions.add(request(new BiFunction<String, String, ActivityInput<Object>>() {
                @Override
                public ActivityInput<Object> apply(String uuid, String fingerprint) {
                    return PassportApis.getInstance().createService(AccountApi.class)
                            .sendLoginCode(getArguments().getString(ARG_MOBILE), uuid, fingerprint).map(sent -> null);
                }
            }).subscribe(sent -> { }, this::showError, () -> { }));
        }
        // The unlock button gets no listener here because one set through the builder would close
        // the dialog on each tap; onStart rebinds the button instead.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_tips)
                .setMessage(getArguments().getString(ARG_MESSAGE)).setView(code)
                .setPositiveButton(R.string.passport_unlock, null).setNegativeButton(R.string.passport_cancel, null).create();
    }

    @Override
    public void onStart() {
        // getButton returns the button only after super.onStart has shown the dialog, so the
        // listener must be set after this call.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> unlock());
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Each tap adds another request. On success the reply becomes the passport_unlocked text,
     * which is handed to UnlockAction together with the mobile number.
     */
    private void unlock() {
        final String mobile = getArguments().getString(ARG_MOBILE);
        final String typed = code.getText().toString().trim();
        subscriptions.add(request(new BiFunction<String, String, ActivityInput<Object>>() {
            @Override
            public ActivityInput<Object> apply(String uuid, String fingerprint) {
                return PassportApis.getInstance().createService(AccountApi.class).unlock(mobile, typed, uuid, fingerprint)
                        .map((Result result) -> (Object) getString(R.string.passport_unlocked));
            }
        }).subscribe(UnlockAction.create(this, mobile), this::showError, () -> { }));
    }

    /**
     * Keeps only the first result and delivers it on SchedulerProvider.main(), because the
     * callbacks touch views.
     */
    private static ActivityInput<Object> request(BiFunction<String, String, ActivityInput<Object>> request) {
        return FlowUtils.combineFlows(request).take(1).observeOn(SchedulerProvider.main());
    }

    /**
     * The dialog stays open, so the user can try another code.
     */
    private void showError(Throwable error) {
        ((AlertDialog) getDialog()).setMessage(error.getMessage());
    }

    /**
     * Unlocked: the step closes, the account stays in the login's field and a tip asks to log in
     * again.
     */
    public static void handleUnlockResult(UserUnlockFragment fragment, String mobile, String message) {
        ((EditText) fragment.getActivity().findViewById(R.id.passport_account)).setText(mobile);
        // The tip is shown through the fragment's manager before dismiss runs, while the fragment
        // is still added.
        AlertDialogFragment.SimpleTipsWithKnownButton.create(message).show(fragment.getFragmentManager(), "tips");
        fragment.dismiss();
    }
}
