/*
 * Creates the six-digit password field in code, adds it to the layout's password holder and hooks
 * it to a safe keyboard controller built on the keyboard holder. Subclasses call showKeyboard only
 * after super.onViewCreated, because that method sets both fields; onDestroyView releases the
 * controller.
 */
package com.meituan.android.paycommon.lib.business;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.widgets.SafePasswordView;

import unnamed.SafeKeyboardController;

/**
 * A pay page whose password field (R.id.password) is typed on the safe keyboard below it
 * (R.id.keyboard_holder).
 */
public abstract class AbstractPasswordKeyboardFragment extends PayBaseFragment {
    protected SafePasswordView passwordView;
    private SafeKeyboardController keyboard;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordView = new SafePasswordView(getActivity());
        passwordView.setId(R.id.password);
        ((LinearLayout) view.findViewById(R.id.password_holder)).addView(passwordView);
        // Built only once the view exists, so showKeyboard or onDestroyView called before this
        // line would throw a NullPointerException.
        keyboard = new SafeKeyboardController(getActivity(), (LinearLayout) view.findViewById(R.id.keyboard_holder));
        passwordView.setOnTouchListener(new SafeKeyboardController.EditTextTouchListener(keyboard, 1));
    }

    @Override
    public void onDestroyView() {
        keyboard.release();
        super.onDestroyView();
    }

    /** The keyboard, typing into the password field. */
    public void showKeyboard() {
        passwordView.requestFocus();
        keyboard.attachKeyboard(passwordView, 1);
    }
}
