/*
 * Reads the page texts from its arguments, and when the confirm button is tapped with six
 * characters typed, hands them and itself (as error handler) to the host activity, which must
 * implement PasswordConfirmListener or the cast fails. handleError then claims only the
 * wrong-password code, clearing the field and showing the server's message; returning false leaves
 * any other error to the caller.
 */
package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;

import unnamed.PasswordErrorHandler;
import unnamed.PayException;

/**
 * The page that asks for the six-digit pay password and pays with it through the screen's
 * PasswordConfirmListener. A wrong password stays on the page with the server's message and an
 * empty field; other errors go back to the screen.
 */
public class PasswordConfirmPageFragment extends Fragment implements PasswordErrorHandler {

    /** The payment server's code for a wrong pay password. */
    public static final int WRONG_PASSWORD = 118001;

    private EditText password;
    private TextView error;

    /**
     * The texts go into the arguments as a Serializable under "page_text", which onCreateView
     * reads back, so they survive the fragment being recreated.
     */
    public static PasswordConfirmPageFragment newInstance(PasswordPageText pageText, int pageType) {
        PasswordConfirmPageFragment fragment = new PasswordConfirmPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("page_text", pageText);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paycommon__fragment_password_confirm, container, false);
        PasswordPageText pageText = (PasswordPageText) getArguments().getSerializable("page_text");
        ((TextView) view.findViewById(R.id.paycommon__password_title)).setText(pageText.getPageTitle());
        ((TextView) view.findViewById(R.id.paycommon__password_tip)).setText(pageText.getPageTip());
        password = (EditText) view.findViewById(R.id.paycommon__password);
        error = (TextView) view.findViewById(R.id.paycommon__password_error);
        view.findViewById(R.id.paycommon__password_confirm).setOnClickListener(v -> confirm());
        return view;
    }

    private void confirm() {
        String typed = password.getText().toString();
        // Shorter or longer entries are ignored with no message, so no payment starts until
        // exactly six characters are typed.
        if (typed.length() != 6) {
            return;
        }
        // Hides the message of an earlier wrong password before each new attempt.
        error.setVisibility(View.GONE);
        ((PasswordConfirmPageFragment$PasswordConfirmListener) getActivity()).startPasswordPay(typed, this);
    }

    @Override
    public boolean handleError(Exception exception) {
        // Example: a PayException with code 118001 is handled here; any other code, or another
        // exception type, returns false.
        if (!(exception instanceof PayException) || ((PayException) exception).getCode() != WRONG_PASSWORD) {
            return false;
        }
        password.setText("");
        error.setText(exception.getMessage());
        error.setVisibility(View.VISIBLE);
        return true;
    }
}
