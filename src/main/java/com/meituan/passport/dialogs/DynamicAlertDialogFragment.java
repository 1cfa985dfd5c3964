/*
 * Builds passport alert dialogs whose body is a vertical list of clickable text rows made when the
 * dialog is created. One subclass offers three ways back in after a wrong password. The other
 * shows a server message and offers signup. Click handling sits in static methods that take the
 * fragment as their first argument. Each handler that changes the page first looks up the hosting
 * LoginActivity, then dismisses, and calls the activity only when that lookup found one.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.RetrievePasswordFragment;

import unnamed.LoginFragmentFactory;
import unnamed.LoginPasswordRetrieveDialogClick;
import unnamed.LoginPasswordRetrieveFirstClick;
import unnamed.LoginPasswordRetrieveSecondClick;
import unnamed.LoginPasswordRetrieveThirdClick;
import unnamed.LoginUserNoExistCicViewClick;
import unnamed.LoginUserNoExistDialogClick;
import unnamed.LoginUserNoExistViewClick;

/**
 * A passport dialog whose body is a list of choices built at run time.
 */
public class DynamicAlertDialogFragment extends DialogFragment {

    /**
     * A fresh vertical layout on each call; rows stack top to bottom in the order addChoice adds
     * them.
     */
    protected LinearLayout choices() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * text is a string resource id, not a literal. Padding is in raw pixels (32 left and right, 24
     * top and bottom), so the touch area's size on screen changes with density. The row is
     * returned so a caller can style it further.
     */
    protected TextView addChoice(LinearLayout layout, int text, View.OnClickListener listener) {
        TextView choice = new TextView(getActivity());
        choice.setText(text);
        choice.setPadding(32, 24, 32, 24);
        choice.setOnClickListener(listener);
        layout.addView(choice);
        return choice;
    }

    /**
     * Null when the fragment is detached, because getActivity() is then null and fails instanceof,
     * or when another activity hosts it; callers then skip the page change but still close the
     * dialog.
     */
    static LoginActivity host(DialogFragment fragment) {
        return fragment.getActivity() instanceof LoginActivity ? (LoginActivity) fragment.getActivity() : null;
    }

    /**
     * A wrong password: the ways to get back in, by phone, by a login with a code, or on the web.
     */
    public static class LoginPasswordRetrieve extends DynamicAlertDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LinearLayout layout = choices();
            // The same fragment passed to each of() here is the first argument of the matching
            // static handler below.
            addChoice(layout, R.string.passport_retrieve_by_phone, LoginPasswordRetrieveFirstClick.of(this));
            addChoice(layout, R.string.passport_retrieve_by_code, LoginPasswordRetrieveSecondClick.of(this));
            addChoice(layout, R.string.passport_retrieve_by_web, LoginPasswordRetrieveThirdClick.of(this));
            // On screen: phone, code and web rows, then Cancel as the negative button.
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_retrieve_title).setView(layout)
                    .setNegativeButton(R.string.passport_cancel, LoginPasswordRetrieveDialogClick.of(this)).create();
        }

        /**
         * Cancel handler; which is ignored, and the dialog only closes.
         */
        public static void onDialogButtonClick(LoginPasswordRetrieve fragment, DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        public static void onFirstViewClick(LoginPasswordRetrieve fragment, View view) {
            // The host is read before the dismiss, so the page change does not depend on the
            // fragment still being attached afterwards.
            LoginActivity host = host(fragment);
            fragment.dismiss();
            if (host != null) {
                host.showPage(new RetrievePasswordFragment());
            }
        }

        public static void onSecondViewClick(LoginPasswordRetrieve fragment, View view) {
            LoginActivity host = host(fragment);
            fragment.dismiss();
            if (host != null) {
                host.showLoginTab(true);
            }
        }

        public static void onThirdViewClick(LoginPasswordRetrieve fragment, View view) {
            LoginActivity host = host(fragment);
            fragment.dismiss();
            if (host != null) {
                host.openWeb("https://passport.exampleco.example/useraccount/retrievepassword");
            }
        }
    }

    /**
     * No account of that name: offers the signup of the configured login type.
     */
    public static class LoginUserNoExist extends DynamicAlertDialogFragment {

        private String message;

        /**
         * The message goes into the arguments bundle rather than a field, so it is still there
         * when the system re-creates the fragment; onCreateDialog reads it back.
         */
        public static LoginUserNoExist create(String message) {
            LoginUserNoExist fragment = new LoginUserNoExist();
            Bundle args = new Bundle();
            args.putString(AlertDialogFragment.ARG_MESSAGE, message);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // One factory serves both the body row and the positive button, so both signup paths
            // open the same kind of page.
            LoginFragmentFactory factory = LoginFragmentFactory.create();
            LinearLayout layout = choices();
            TextView text = new TextView(getActivity());
            text.setText(getArguments().getString(AlertDialogFragment.ARG_MESSAGE));
            // Tapping the message itself only closes the dialog.
            text.setOnClickListener(LoginUserNoExistViewClick.of(this));
            layout.addView(text);
            addChoice(layout, R.string.passport_signup_now, LoginUserNoExistCicViewClick.of(this, factory));
            // The Cancel button has no listener, so the AlertDialog just closes itself.
            return new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_tips).setView(layout)
                    .setPositiveButton(R.string.passport_signup_now, LoginUserNoExistDialogClick.of(this, factory))
                    .setNegativeButton(R.string.passport_cancel, null).create();
        }

        public static void onViewClick(LoginUserNoExist fragment, View view) {
            fragment.dismiss();
        }

        public static void onFactoryViewClick(LoginUserNoExist fragment, LoginFragmentFactory factory, View view) {
            fragment.dismiss();
            signup(fragment, factory);
        }

        /**
         * No dismiss here, because an AlertDialog button click already closes the dialog.
         */
        public static void onDialogButtonClick(LoginUserNoExist fragment, LoginFragmentFactory factory, DialogInterface dialog, int which) {
            signup(fragment, factory);
        }

        /**
         * Shared by both signup paths; each call asks the factory for a new page fragment.
         */
        private static void signup(LoginUserNoExist fragment, LoginFragmentFactory factory) {
            LoginActivity host = host(fragment);
            if (host != null) {
                host.showPage(factory.createFragment());
            }
        }
    }
}
