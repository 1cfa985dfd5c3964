package com.meituan.passport;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.dialogs.AlertDialogFragment.SimpleTipsWithKnownButton;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.sso.SSOInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import rx.subscriptions.CompositeSubscription;
import unnamed.ActivityInput;
import unnamed.BiFunction;
import unnamed.BindPhoneRequest;

import unnamed.CheckBoxClickListener;
import unnamed.FragmentDialogCancelListener;
import unnamed.FlowUtils;
import unnamed.FragmentDialogClickListener;
import unnamed.FragmentOAuthResultCall;
import unnamed.IntentCall;
import unnamed.LayoutCheckedListener;
import unnamed.ListConsumer;
import unnamed.ListFunction;
import unnamed.ListenerSource;
import unnamed.LoginFragmentFactory;
import unnamed.LoginResult;
import unnamed.OAuthItemCall;
import unnamed.OAuthProvider;
import unnamed.OAuthResultCall;
import unnamed.OAuthResultFunction;
import unnamed.OAuthResultItemCall;
import unnamed.OAuthResultPairCall;
import unnamed.OAuthResultStaticCall;
import unnamed.Payload;
import unnamed.Payload2;
import unnamed.PayloadFirstCall;
import unnamed.PayloadSecondCall;
import unnamed.PayloadThirdCall;
import unnamed.PayloadSource;
import unnamed.RadioGroupCheckListener;
import unnamed.SsoAccountAdapter;
import unnamed.TabConsumer;
import unnamed.TabDataFunction;
import unnamed.TabErrorFunction;
import unnamed.TabFunction;
import unnamed.TabOAuthFunction;
import unnamed.TabOAuthResultFunction;
import unnamed.ThrowableErrorCall;
import unnamed.ThrowableNoticeCall;
import unnamed.TipsDialogConsumer;

/**
 * The login tab page: the account login and the configured other method (LoginFragmentFactory)
 * as two tabs, and the third-party logins (OAuthProvider) as a row of buttons, under an agreement
 * check box that must be ticked to use them.
 */
public class LoginTabFragment extends Fragment {

    private static final String ARG_ALTERNATE = "alternate";
    private static final String TAG_MAIN = "tab_main";
    private static final String TAG_ALTERNATE = "tab_alternate";
    static final int REQUEST_OAUTH = 11;
    /** The account type the maker's apps keep their signed-in accounts under, with the session token and app name. */
    public static final String SSO_ACCOUNT_TYPE = "com.meituan.passport";
    public static final String SSO_TOKEN_TYPE = "token";
    public static final String SSO_APP_NAME = "app_name";
    /** The most third-party logins the row has room for. */
    static final int MAX_OAUTH_ITEMS = 4;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ListenerSource<OAuthResult> oauthResults = ListenerSource.newInstance();
    private OAuthProvider provider;
    private OAuthItem pendingItem;
    private CheckBox agreement;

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
        agreement = (CheckBox) view.findViewById(R.id.passport_agreement_check);
        LinearLayout methods = (LinearLayout) view.findViewById(R.id.passport_methods);
        LinearLayout hint = (LinearLayout) view.findViewById(R.id.passport_agreement_hint);
        view.findViewById(R.id.passport_agreement).setOnClickListener(CheckBoxClickListener.create(agreement));
        agreement.setOnCheckedChangeListener(LayoutCheckedListener.create(methods, agreement, hint));
        provider = new QQOAuthProvider(getActivity());
        PayloadSource.just(provider.getOAuthItems()).map(ListFunction.get()).subscribe(ListConsumer.create(this));
        subscriptions.add(((RxAppCompatActivity) getActivity()).bind(oauthResults.filter(OAuthResultStaticCall.instance())
                .switchMap(FragmentOAuthResultCall.create(this)))
                .subscribe(TabConsumer.create(this)));
        subscriptions.add(oauthResults.filter(OAuthResultCall.instance()).map(OAuthResultFunction.get())
                .map(ThrowableNoticeCall.create(this)).subscribe(TipsDialogConsumer.create(this)));
        if (savedInstanceState == null) {
            selectTab(getArguments() != null && getArguments().getBoolean(ARG_ALTERNATE) && factory.createAlternate() != null);
            offerSsoAccounts();
        }
    }

    /**
     * Accounts signed in on the maker's other apps on this device are offered first: one tap signs
     * in with that account's session.
     */
    private void offerSsoAccounts() {
        AccountManager manager = AccountManager.get(getActivity());
        List<SSOInfo> accounts = new ArrayList<SSOInfo>();
        for (Account account : manager.getAccountsByType(SSO_ACCOUNT_TYPE)) {
            String token = manager.peekAuthToken(account, SSO_TOKEN_TYPE);
            if (token != null) {
                accounts.add(new SSOInfo(manager.getUserData(account, SSO_APP_NAME), account.name, token));
            }
        }
        if (accounts.isEmpty()) {
            return;
        }
        final SsoAccountAdapter adapter = new SsoAccountAdapter(getActivity());
        adapter.setAccounts(accounts);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.passport_sso_title)
                .setAdapter(adapter, (dialog, which) -> ssoLogin(adapter.getAccounts().get(which)))
                .setNegativeButton(R.string.passport_cancel, null).show();
    }

    private void ssoLogin(final SSOInfo account) {
        subscriptions.add(((RxAppCompatActivity) getActivity()).bind(FlowUtils.combineFlows(
                new BiFunction<String, String, ActivityInput<Payload2<User>>>() {
                    @Override
                    public ActivityInput<Payload2<User>> apply(String uuid, String fingerprint) {
                        return PassportApis.getInstance().createService(AccountApi.class)
                                .ssoLogin(account.getToken(), uuid, fingerprint)
                                .map((LoginResult answer) -> answer.user)
                                .materialize()
                                .filter(payload -> !payload.isCompleted());
                    }
                })).map(TabDataFunction.get())
                .subscribe(outcome -> {
                    if ((Boolean) PayloadFirstCall.instance().call(outcome)) {
                        ((LoginFragment.Listener) getActivity()).onLoginSuccess((User) PayloadSecondCall.instance().call(outcome), false);
                    } else {
                        TipsDialogConsumer.create(this).call(ThrowableErrorCall.create(this).call(PayloadThirdCall.instance().call(outcome)));
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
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
    public static void toggleAgreement(CheckBox checkBox, View view) {
        checkBox.toggle();
    }

    /**
     * The agreement ticked shows the login methods; unticked, the hint to agree in their place.
     */
    public static void onAgreementChecked(LinearLayout methods, CheckBox checkBox, LinearLayout hint, CompoundButton button, boolean checked) {
        methods.setVisibility(checked ? View.VISIBLE : View.GONE);
        hint.setVisibility(checked ? View.GONE : View.VISIBLE);
    }

    /**
     * A tab chosen: its login method replaces the other.
     */
    public static void onTabChecked(LoginTabFragment fragment, RadioGroup group, int checkedId) {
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
    public static void onStayClicked(LoginTabFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * "Give up the login?" answered yes: the login is cancelled.
     */
    public static void onGiveUpClicked(LoginTabFragment fragment, DialogInterface dialog, int which) {
        if (fragment.getActivity() instanceof LoginActivity) {
            ((LoginActivity) fragment.getActivity()).cancelLogin();
        }
    }

    public static void handleTipsDialog(LoginTabFragment fragment, SimpleTipsWithKnownButton tips) {
        tips.show(fragment.getFragmentManager(), "tips");
    }

    public static List<OAuthItem> mapList(List<OAuthItem> items) {
        return items.size() > MAX_OAUTH_ITEMS ? items.subList(0, MAX_OAUTH_ITEMS) : items;
    }

    /**
     * A button for each third-party login: a tap (with the agreement ticked) runs its provider and
     * hands the provider's answer on.
     */
    public static void handleList(LoginTabFragment fragment, List<OAuthItem> items) {
        LinearLayout row = (LinearLayout) fragment.getView().findViewById(R.id.passport_oauth_list);
        for (OAuthItem item : items) {
            Button button = new Button(fragment.getActivity());
            button.setText(item.name);
            button.setTag(item.type);
            row.addView(button);
            fragment.subscriptions.add(ViewEvents.clicks(button).filter(OAuthItemCall.create(fragment, item))
                    .switchMap(TabOAuthResultFunction.create(fragment, item))
                    .subscribe(IntentCall.create(fragment)));
        }
    }

    public static Boolean canStartOAuth(LoginTabFragment fragment, OAuthItem item, Void click) {
        return fragment.agreement.isChecked() && fragment.provider.isEnabled();
    }

    /**
     * Starts the provider's screen; its one answer comes back from the login screen.
     */
    public static ActivityInput<Intent> requestOAuthResult(LoginTabFragment fragment, OAuthItem item, Void click) {
        RxAppCompatActivity host = (RxAppCompatActivity) fragment.getActivity();
        ActivityInput<Intent> answer = host.activityResults(REQUEST_OAUTH).take(1);
        host.startActivityForResult((Intent) TabOAuthFunction.create(fragment, item).call(null), REQUEST_OAUTH);
        return answer;
    }

    public static Intent requestOAuth(LoginTabFragment fragment, OAuthItem item, Void click) {
        fragment.pendingItem = item;
        return fragment.provider.buildIntent(item.type);
    }

    /**
     * The provider's answer: its data, or null when the user backed out.
     */
    public static void handleOAuthData(LoginTabFragment fragment, Intent data) {
        fragment.oauthResults.onNext(data == null ? null
                : (OAuthResult) OAuthResultItemCall.create(fragment, fragment.pendingItem).call(fragment.provider.parseIntent(data)));
    }

    public static OAuthResult setOAuthType(LoginTabFragment fragment, OAuthItem item, OAuthResult result) {
        result.type = item.type;
        return result;
    }

    /**
     * Only a finished third-party login goes on to the passport server.
     */
    public static Boolean isOAuthFinished(OAuthResult result) {
        return result != null && result.openId != null && result.accessToken != null;
    }

    /**
     * The provider's answer with no finished login in it (backed out, or no token given).
     */
    public static Boolean isOAuthUnfinished(OAuthResult result) {
        return !isOAuthFinished(result);
    }

    public static Throwable mapOAuthResult(OAuthResult result) {
        return new CancellationException(result == null ? null : result.type);
    }

    /**
     * A third-party login given up: the tip says so.
     */
    public static SimpleTipsWithKnownButton createCancelledTip(LoginTabFragment fragment, Throwable cancelled) {
        return SimpleTipsWithKnownButton.create(fragment.getString(R.string.passport_oauth_cancelled));
    }

    /**
     * An SSO sign-in's outcome as the tab page takes it: the user, or why there is none.
     */
    public static Payload<User, Throwable> toTabData(Payload2<User> outcome) {
        return new Payload<User, Throwable>(outcome.hasValue() ? outcome.getValue() : null, outcome.getError());
    }

    public static Boolean hasUser(Payload<User, Throwable> outcome) {
        return outcome.getValue() != null;
    }

    public static User getUser(Payload<User, Throwable> outcome) {
        return outcome.getValue();
    }

    public static Throwable getError(Payload<User, Throwable> outcome) {
        return outcome.getSecondValue();
    }

    /**
     * The server refused the other app's session (signed out there since): the user logs in here.
     */
    public static SimpleTipsWithKnownButton createSsoErrorTip(LoginTabFragment fragment, Throwable error) {
        return error instanceof BindPhoneRequest ? SimpleTipsWithKnownButton.create(fragment.getString(R.string.passport_sso_expired))
                : handleTabError(fragment, error);
    }

    public static ActivityInput<Payload2<User>> requestOAuthLogin(LoginTabFragment fragment, OAuthResult result) {
        return FlowUtils.combineFlows(OAuthResultPairCall.create(fragment, result));
    }

    /**
     * Signs in the account bound to the third-party user; the user or the refusal comes back as one
     * payload.
     */
    public static ActivityInput<Payload2<User>> requestOAuthLogin(LoginTabFragment fragment, OAuthResult result, String uuid, String fingerprint) {
        return PassportApis.getInstance().createService(AccountApi.class)
                .oauthLogin(result.type, result.openId, result.accessToken, uuid, fingerprint)
                .map((LoginResult answer) -> answer.user)
                .materialize()
                .filter(payload -> !payload.isCompleted());
    }

    public static void handlePayload(LoginTabFragment fragment, Payload2<User> payload) {
        if (payload.hasValue()) {
            ((LoginFragment.Listener) fragment.getActivity()).onLoginSuccess(payload.getValue(), false);
        } else {
            TipsDialogConsumer.create(fragment).call(TabErrorFunction.create(fragment).call(payload.getError()));
        }
    }

    public static SimpleTipsWithKnownButton handleTabError(LoginTabFragment fragment, Throwable error) {
        if (error instanceof BindPhoneRequest) {
            return SimpleTipsWithKnownButton.create((String) TabFunction.get().call(error));
        }
        return SimpleTipsWithKnownButton.create(fragment.getString(
                error instanceof IOException ? R.string.passport_network_error : R.string.passport_oauth_failed));
    }

    /**
     * The server's refusal as the tip shows it (a third-party user with no account bound is asked to
     * bind a mobile number).
     */
    public static String mapBindPhoneRequest(BindPhoneRequest refusal) {
        return refusal.getMessage();
    }
}
