package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.passport.api.OpenApi;
import com.meituan.passport.dialogs.AlertDialogFragment;
import com.meituan.passport.pojo.Result;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.ButtonEnabledConsumer;
import unnamed.ErrorTipConsumer;
import unnamed.FlowUtils;
import unnamed.ListenerSource;
import unnamed.Payload2;
import unnamed.PassportUtils;
import unnamed.RetrieveFrcFunction;
import unnamed.RetrieveStringAFunction;
import unnamed.RetrieveStringBFunction;
import unnamed.RetrieveStringConsumer;
import unnamed.SchedulerProvider;

/**
 * Retrieving the password, first step: the mobile number of the account. The server sends it a
 * code, and the reset page opens.
 */
public class RetrievePasswordFragment extends Fragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private EditText mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_retrieve, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mobile = (EditText) view.findViewById(R.id.passport_retrieve_mobile);
        Button next = (Button) view.findViewById(R.id.passport_retrieve_next);
        subscriptions.add(ViewEvents.textChanges(mobile).map(text -> text.length() > 0).subscribe(ButtonEnabledConsumer.of(next)));
        ListenerSource<Void> clicks = ListenerSource.newInstance();
        subscriptions.add(ViewEvents.clicks(next).subscribe(clicks));
        ActivityInput<String> phones = clicks.map(click -> mobile.getText().toString())
                .map(RetrieveStringBFunction.getInstance());
        subscriptions.add(phones.filter(RetrieveStringAFunction.getInstance()).subscribe(RetrieveStringConsumer.create(this)));
        subscriptions.add(phones.filter(phone -> !checkPhone(phone))
                .map(phone -> new ErrorTipDialog(getString(R.string.passport_mobile_invalid)))
                .subscribe(ErrorTipConsumer.create(this)));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    /** A mobile number of the right form. */
    public static Boolean checkPhone(String phone) {
        return PassportUtils.isPhoneNumber(phone);
    }

    /** The number as typed, without the spaces that group its digits. */
    public static String convertPhone(String phone) {
        return phone.replace(" ", "");
    }

    /**
     * Asks the server for the reset code, with the device's uuid; an account of the number gets
     * it and the reset page opens, anything else is told in a tip.
     */
    public static void handlePhone(RetrievePasswordFragment fragment, String phone) {
        ActivityInput<Payload2<Result>> answers = FlowUtils.combineFlows(
                new BiFunction<String, String, ActivityInput<Payload2<Result>>>() {
                    @Override
                    public ActivityInput<Payload2<Result>> apply(String uuid, String fingerprint) {
                        return PassportApis.getInstance().createService(OpenApi.class).sendResetCode(phone, uuid, "")
                                .materialize().filter(payload -> !payload.isCompleted());
                    }
                }).take(1).observeOn(SchedulerProvider.main());
        fragment.subscriptions.add(answers.subscribe(payload -> {
            Payload2<Result> answer = payload;
            if (answer.hasValue() && answer.getValue().success()) {
                if (fragment.getActivity() instanceof LoginActivity) {
                    ((LoginActivity) fragment.getActivity()).showPage(ResetPasswordFragment.create(phone));
                }
            } else {
                ErrorTipConsumer.create(fragment).call(RetrieveFrcFunction.getInstance().call(answer));
            }
        }));
    }

    /** The server's refusal (or the failed request) to tell. */
    public static ErrorTipDialog toErrorTipDialog(Payload2 payload) {
        return new ErrorTipDialog(null, payload.getError());
    }

    public static void showErrorTipDialog(RetrievePasswordFragment fragment, ErrorTipDialog dialog) {
        String message = dialog.message != null ? dialog.message : SignupFragment.messageOf(fragment, dialog.error);
        AlertDialogFragment.SimpleTipsWithKnownButton.create(message).show(fragment.getFragmentManager(), "retrieve_dialog");
    }

    /**
     * Why the number was not taken: a message of the page's own, or the server's refusal.
     */
    public static class ErrorTipDialog {
        final String message;
        final Throwable error;

        ErrorTipDialog(String message) {
            this(message, null);
        }

        ErrorTipDialog(String message, Throwable error) {
            this.message = message;
            this.error = error;
        }
    }
}
