package com.meituan.android.wallet.balance;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.wallet.balance.bean.BalanceRoute;

import unnamed.IdentityAuthDismissListener;
import unnamed.LinkOpener;
import unnamed.VerifyPasswordDismissListener;

/**
 * The identity step of a withdrawal: the pay password (WithdrawVerifyPasswordFragment) and, when the
 * route names a real-name page, a dialog that first sends the user there. Its result is RESULT_OK
 * once the withdrawal went through.
 */
public class WithdrawIdentityAuthActivity extends PayBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__withdraw_identity_auth);
        WithdrawVerifyPasswordFragment fragment = new WithdrawVerifyPasswordFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.withdraw_container, fragment).commitNow();
        if (savedInstanceState == null && !TextUtils.isEmpty(route().getRealNameAuthenticationUrl())) {
            new PayDialog.Builder(this).setMessage(getString(R.string.wallet__real_name_tip))
                    .setLeftButton(getString(R.string.wallet__btn_cancel), VerifyPasswordDismissListener.create(fragment))
                    .setRightButton(getString(R.string.wallet__go_real_name), IdentityAuthDismissListener.create(this, fragment))
                    .setCancelable(false)
                    .build().show();
        }
    }

    BalanceRoute route() {
        return (BalanceRoute) getIntent().getSerializableExtra("extra_balance_route");
    }

    /** "Authenticate": the real-name page opens; the password step waits behind it. */
    public static void handleIdentityAuthDismiss(WithdrawIdentityAuthActivity activity, WithdrawVerifyPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        LinkOpener.openLink(activity, activity.route().getRealNameAuthenticationUrl());
    }

    /** "Cancel": the withdrawal stops before its password step. */
    public static void handleVerifyPasswordDismiss(WithdrawVerifyPasswordFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
