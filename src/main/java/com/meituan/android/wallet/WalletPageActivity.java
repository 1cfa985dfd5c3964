/*
 * onCreate turns the launching intent's data URI into a fragment through page(), then either
 * finishes or shows that fragment over android.R.id.content. Only the URI path is matched; the
 * host and query are not checked here.
 */
package com.meituan.android.wallet;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListFragment;
import com.meituan.android.wallet.cashticket.WalletCashTicketListFragment;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailFragment;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetailFragment;
import com.meituan.android.wallet.withdrawlist.WithdrawalListFragment;

/**
 * Hosts the wallet page a meituanpayment://wallet link names by its path: the cash tickets, the
 * bank cards, the withdraw records and a record's detail. Any other path closes it.
 */
public class WalletPageActivity extends PayBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment page = page(getIntent().getData());
        if (page == null) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
        }
    }

    private static Fragment page(Uri uri) {
        // A missing URI becomes an empty string, and a null path becomes "null" through
        // String.valueOf, so both fall to default instead of throwing in the switch.
        switch (uri == null ? "" : String.valueOf(uri.getPath())) {
            case "/cashticket":
                return new WalletCashTicketListFragment();
            case "/bankcard":
                return new BankCardListFragment();
            case "/withdrawlist":
                return new WithdrawalListFragment();
            case "/withdrawdetail":
                return new WithdrawDetailFragment();
            case "/creditdetail":
                return new CommonDetailFragment();
            default:
                return null;
        }
    }
}
