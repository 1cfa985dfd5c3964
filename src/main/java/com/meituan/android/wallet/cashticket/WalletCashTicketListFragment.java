package com.meituan.android.wallet.cashticket;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.WalletPageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CashTicketAdapter;
import unnamed.CashTicketListFirstClickListener;
import unnamed.CashTicketListSecondClickListener;

/**
 * The user's cash tickets: the valid ones first (or, with none, the row saying so with its
 * how-to-get link), then a split line and the used or expired ones. The help text above the
 * list and the how-to-get text below it open their pages.
 */
public class WalletCashTicketListFragment extends WalletPageFragment {
    private static final int TICKETS = 0;
    private static final int LIMIT = 50;

    private CashTicketAdapter adapter;
    private TextView help;
    private TextView howToGet;
    private WalletCashTicketListInfo info;

    @Override
    protected void load() {
        if (adapter == null) {
            adapter = new CashTicketAdapter(getActivity());
            help = (TextView) View.inflate(getActivity(), R.layout.wallet__list_footer, null);
            help.setOnClickListener(CashTicketListFirstClickListener.create(this));
            howToGet = (TextView) View.inflate(getActivity(), R.layout.wallet__list_footer, null);
            howToGet.setOnClickListener(CashTicketListSecondClickListener.create(this));
            list.addHeaderView(help, null, false);
            list.addFooterView(howToGet, null, false);
            list.setAdapter(adapter);
        }
        service(TICKETS).getCashTicketList(String.valueOf(LIMIT), "0");
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        info = (WalletCashTicketListInfo) result;
        if (!TextUtils.isEmpty(info.getPageTitle())) {
            getActivity().setTitle(info.getPageTitle());
        }
        help.setText(info.getHelpInfo());
        howToGet.setText(info.getHowGetCashTicketsInfo());
        adapter.setHelpInfo(info.getHowGetCashTicketsUrl(), info.getHowGetCashTicketsInfo());
        adapter.setItems(rows(info.getCashTickets()));
    }

    /** The valid tickets (status 1) or the no-valid row (0), then a split line (4) and the others. */
    private static List<WalletCashTicket> rows(List<WalletCashTicket> tickets) {
        List<WalletCashTicket> valid = new ArrayList<>();
        List<WalletCashTicket> others = new ArrayList<>();
        if (tickets != null) {
            for (WalletCashTicket ticket : tickets) {
                (ticket.getStatus() == 1 ? valid : others).add(ticket);
            }
        }
        if (valid.isEmpty()) {
            valid.add(marker(0));
        }
        if (!others.isEmpty()) {
            valid.add(marker(4));
            valid.addAll(others);
        }
        return valid;
    }

    private static WalletCashTicket marker(int status) {
        WalletCashTicket row = new WalletCashTicket();
        row.setStatus(status);
        return row;
    }

    private static void open(WalletCashTicketListFragment fragment, String url) {
        if (fragment.getActivity() != null && !TextUtils.isEmpty(url)) {
            WebViewActivity.open(fragment.getActivity(), url);
        }
    }

    /** The help text: opens the tickets' help page. */
    public static void handleFirstClick(WalletCashTicketListFragment fragment, View view) {
        open(fragment, fragment.info == null ? null : fragment.info.getHelpUrl());
    }

    /** The how-to-get text: opens the page on getting more tickets. */
    public static void handleSecondClick(WalletCashTicketListFragment fragment, View view) {
        open(fragment, fragment.info == null ? null : fragment.info.getHowGetCashTicketsUrl());
    }
}
