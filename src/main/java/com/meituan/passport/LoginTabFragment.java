package com.meituan.passport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;

import unnamed.CheckBoxClickListener;
import unnamed.FragmentDialogCancelListener;
import unnamed.FragmentDialogClickListener;
import unnamed.LayoutCheckedListener;
import unnamed.LoginFragmentFactory;
import unnamed.RadioGroupCheckListener;

/**
 * The login tab page: the account login and the configured other method (LoginFragmentFactory)
 * as two tabs, under an agreement check box that must be ticked to use them.
 */
public class LoginTabFragment extends Fragment {

    private static final String ARG_ALTERNATE = "alternate";
    private static final String TAG_MAIN = "tab_main";
    private static final String TAG_ALTERNATE = "tab_alternate";

    private LoginFragmentFactory factory;
    private RadioGroup tabs;

    public static LoginTabFragment create(boolean alternate) {
        LoginTabFragment fragment = new LoginTabFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALTERNATE, alternate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_login_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        factory = LoginFragmentFactory.create();
        tabs = (RadioGroup) view.findViewById(R.id.passport_tabs);
        RadioButton alternateTab = (RadioButton) view.findViewById(R.id.passport_tab_alternate);
        alternateTab.setVisibility(factory.createAlternate() == null ? View.GONE : View.VISIBLE);
        tabs.setOnCheckedChangeListener(RadioGroupCheckListener.create(this));
        CheckBox agreement = (CheckBox) view.findViewById(R.id.passport_agreement_check);
        LinearLayout methods = (LinearLayout) view.findViewById(R.id.passport_methods);
        LinearLayout hint = (LinearLayout) view.findViewById(R.id.passport_agreement_hint);
        view.findViewById(R.id.passport_agreement).setOnClickListener(CheckBoxClickListener.create(agreement));
        agreement.setOnCheckedChangeListener(LayoutCheckedListener.create(methods, agreement, hint));
        if (savedInstanceState == null) {
            selectTab(getArguments() != null && getArguments().getBoolean(ARG_ALTERNATE) && factory.createAlternate() != null);
        }
    }

    public void selectTab(boolean alternate) {
        tabs.check(alternate ? R.id.passport_tab_alternate : R.id.passport_tab_main);
    }

    /**
     * The login method shown now.
     */
    public Fragment getCurrentMethod() {
        return getChildFragmentManager().findFragmentById(R.id.passport_tab_content);
    }

    void confirmQuit() {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.passport_quit_login)
                .setPositiveButton(R.string.passport_confirm, FragmentDialogCancelListener.create(this))
                .setNegativeButton(R.string.passport_cancel, FragmentDialogClickListener.create(this))
                .show();
    }

    /**
     * A click on the agreement line ticks or unticks its check box.
     */
    public static void a(CheckBox checkBox, View view) {
        checkBox.toggle();
    }

    /**
     * The agreement ticked shows the login methods; unticked, the hint to agree in their place.
     */
    public static void a(LinearLayout methods, CheckBox checkBox, LinearLayout hint, CompoundButton button, boolean checked) {
        methods.setVisibility(checked ? View.VISIBLE : View.GONE);
        hint.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    /**
     * A tab chosen: its login method replaces the other.
     */
    public static void a(LoginTabFragment fragment, RadioGroup group, int checkedId) {
        boolean alternate = checkedId == R.id.passport_tab_alternate;
        String tag = alternate ? TAG_ALTERNATE : TAG_MAIN;
        Fragment method = fragment.getChildFragmentManager().findFragmentByTag(tag);
        if (method == null) {
            method = alternate ? fragment.factory.createAlternate() : new LoginFragment();
        }
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.passport_tab_content, method, tag).commitNow();
    }

    /**
     * "Give up the login?" answered no: the user stays on the page.
     */
    public static void a(LoginTabFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * "Give up the login?" answered yes: the login is cancelled.
     */
    public static void b(LoginTabFragment fragment, DialogInterface dialog, int which) {
        if (fragment.getActivity() instanceof LoginActivity) {
            ((LoginActivity) fragment.getActivity()).cancelLogin();
        }
    }

    public static void handleTipsDialog(LoginTabFragment fragment, SimpleTipsWithKnownButton tips) {
        tips.show(fragment.getFragmentManager(), "tips");
    }
}
