package com.meituan.android.paycommon.lib.paypassword.setpassword;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.utils.PayDialog;

import unnamed.DialogUtils;
import unnamed.DigitSequenceChecker;
import unnamed.PasswordDialogCancelListener;
import unnamed.PasswordDialogConfirmListener;
import unnamed.PasswordDialogDismissListener;
import unnamed.PasswordKeyboardListener;
import unnamed.PasswordSetupListener;
import unnamed.PayContext;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;

/**
 * Sets the pay password: six digits, then the same six again. A run of one digit or a sequence
 * (DigitSequenceChecker) is refused at once, a second entry that differs offers to start again or
 * to give up; the same password twice goes to the payment server, and its yes closes the screen
 * with RESULT_OK.
 */
public class SetPasswordFragment extends AbstractPasswordKeyboardFragment implements PayContext {
    public static final String ARG_SCENE = "scene";

    /** The first entry, while the second is asked; null while the first is. */
    private String firstEntry;

    public static SetPasswordFragment newInstance(String scene) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paycommon__fragment_set_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordView.setOnCompleteListener(PasswordSetupListener.create(this));
        passwordView.setOnClearListener(PasswordKeyboardListener.create(this));
        showKeyboard();
    }

    /** Six digits typed: the first entry is checked and kept, the second compared with it. */
    public static void onPasswordSetup(SetPasswordFragment fragment) {
        String password = fragment.passwordView.getPassword();
        if (fragment.firstEntry == null) {
            if (DigitSequenceChecker.isAllSameDigit(password) || DigitSequenceChecker.isSequentialCode(password)) {
                fragment.passwordView.setText("");
                new PayDialog.Builder(fragment.getActivity()).setMessage(fragment.getString(R.string.paycommon__password_too_simple))
                        .setPositiveButton(fragment.getString(R.string.paycommon__password_confirm), PasswordDialogDismissListener.getInstance())
                        .build().show();
                return;
            }
            fragment.firstEntry = password;
            fragment.step(R.string.paycommon__password_set_again);
        } else if (fragment.firstEntry.equals(password)) {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), PayCommonRequestService.class, fragment, 0)
                    .setPassword(password, password, fragment.getArguments().getString(ARG_SCENE), null);
        } else {
            new PayDialog.Builder(fragment.getActivity()).setMessage(fragment.getString(R.string.paycommon__password_not_same))
                    .setCancelable(false)
                    .setLeftButton(fragment.getString(R.string.paycommon__permission_btn_cancel), PasswordDialogCancelListener.create(fragment))
                    .setRightButton(fragment.getString(R.string.paycommon__password_set_restart), PasswordDialogConfirmListener.create(fragment))
                    .build().show();
        }
    }

    /** Shows the step's title with the field emptied. */
    private void step(int title) {
        ((TextView) getView().findViewById(R.id.page_title)).setText(title);
        passwordView.setText("");
    }

    /** The two entries differ: give up setting the password. */
    public static void onCancelClick(SetPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }

    /** The two entries differ: start again from the first. */
    public static void onConfirmClick(SetPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.firstEntry = null;
        fragment.step(R.string.paycommon__password_set_title);
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (getActivity() != null) {
            DialogUtils.showToast(getActivity(), exception.getMessage(), true);
            firstEntry = null;
            step(R.string.paycommon__password_set_title);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
