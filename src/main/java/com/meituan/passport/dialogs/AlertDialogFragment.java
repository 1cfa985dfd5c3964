/*
 * Builds titled alert dialogs whose message comes from the fragment arguments. Each subclass's
 * create stores the message through withMessage, and its onCreateDialog starts from builder and
 * adds that kind's own buttons. Two of the kinds pass a positive tap on to a host LoginActivity by
 * calling its showLoginTab.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;

import unnamed.LoginPasswordNotSetClickListener;
import unnamed.MobileAlreadyRegisteredClickListener;

/**
 * A passport alert: a message with the buttons its kind needs.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * This key is package-private, so code elsewhere in this package can read the message too.
     */
    static final String ARG_MESSAGE = "message";

    /**
     * The method is generic, so each factory gets back its own subclass without a cast.
     */
    protected static <F extends AlertDialogFragment> F withMessage(F fragment, String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the fragment was built without arguments rather than through withMessage.
     */
    public String getMessage() {
        return getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
    }

    /**
     * The builder holds only the title and message; subclasses add their buttons to it before
     * calling create.
     */
    protected AlertDialog.Builder builder() {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_tips).setMessage(getMessage());
    }

    /**
     * The base kind has no buttons, so it closes only by back or an outside tap.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder().create();
    }

    /**
     * A tip that the user only acknowledges.
     */
    public static class SimpleTipsWithKnownButton extends AlertDialogFragment {

        public static SimpleTipsWithKnownButton create(String message) {
            return withMessage(new SimpleTipsWithKnownButton(), message);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // With a null listener, the button only closes the dialog.
            return builder().setPositiveButton(R.string.passport_i_know, null).create();
        }
    }

    /**
     * The account has no password: offers the login with a code.
     */
    public static class LoginPasswordNotSet extends AlertDialogFragment {

        public static LoginPasswordNotSet create(String message) {
            return withMessage(new LoginPasswordNotSet(), message);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A positive tap goes to LoginPasswordNotSetClickListener; cancel only closes the
            // dialog.
            return builder().setPositiveButton(R.string.passport_login_with_code, LoginPasswordNotSetClickListener.create(this))
                    .setNegativeButton(R.string.passport_cancel, null).create();
        }

        public static void onDialogClick(LoginPasswordNotSet fragment, DialogInterface dialog, int which) {
            // Acts only on the positive button and only when the host is a LoginActivity; any
            // other host gets nothing beyond the dialog closing. This kind passes true to
            // showLoginTab, where MobileAlreadyRegistered passes false.
            if (which == DialogInterface.BUTTON_POSITIVE && fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) fragment.getActivity()).showLoginTab(true);
            }
        }
    }

    /**
     * The mobile number to sign up with has an account already: offers the login.
     */
    public static class MobileAlreadyRegistered extends AlertDialogFragment {

        public static MobileAlreadyRegistered create(String message) {
            return withMessage(new MobileAlreadyRegistered(), message);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return builder().setPositiveButton(R.string.passport_go_login, MobileAlreadyRegisteredClickListener.create(this))
                    .setNegativeButton(R.string.passport_cancel, null).create();
        }

        public static void onDialogClick(MobileAlreadyRegistered fragment, DialogInterface dialog, int which) {
            // Makes the same check as LoginPasswordNotSet, but calls showLoginTab with false.
            if (which == DialogInterface.BUTTON_POSITIVE && fragment.getActivity() instanceof LoginActivity) {
                ((LoginActivity) fragment.getActivity()).showLoginTab(false);
            }
        }
    }
}
