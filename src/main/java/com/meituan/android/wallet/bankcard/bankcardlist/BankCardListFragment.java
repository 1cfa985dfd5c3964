/*
 * Request codes CARDS, BIND_URL and CAMPAIGN tag the service calls, and UNBIND and BIND tag the
 * started activities. load builds the adapter once, then asks for the list. onRequestSuccess
 * branches on the request code and rebuilds the rows with a trailing null, which stands for the
 * bind-new-card entry. Clicking that entry fetches the bind URL and opens it. Returning from the
 * bind page asks for a campaign and reloads, while returning from the unbind step reloads only on
 * RESULT_OK. The static handle methods are the targets of the listener classes, and refresh is the
 * reload target posted to the list.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.WalletPageFragment;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.wallet.bankcard.append.bean.GenUrlResponse;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankCardClickListener;
import unnamed.BankCardListAdapter2;
import unnamed.BankCardListCancelListener;
import unnamed.BankCardListClickListener;
import unnamed.BankCardListRefresher;
import unnamed.CampaignClickListener;
import unnamed.UrlOpener;

/**
 * The cards bound to the wallet, the co-branded card offer and the row that binds a new card.
 * A card opens a popup whose action unbinds it after the pay password (WalletConfirmPswActivity);
 * binding runs in the web page the server names, after which the server's campaign for the new
 * card, if any, is offered in the same popup. The list is loaded again after either.
 */
public class BankCardListFragment extends WalletPageFragment {
    /**
     * Request codes for the service calls, matched in onRequestSuccess.
     */
    private static final int CARDS = 0;
    private static final int BIND_URL = 1;
    private static final int CAMPAIGN = 2;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int UNBIND = 10;
    private static final int BIND = 11;
    /**
     * Sent as the scene with both the bind-URL and campaign requests.
     */
    private static final String SCENE = "wallet";

    private BankCardListAdapter2 adapter;

    @Override
    protected void load() {
        // Built only on the first load, so reloads reuse the adapter and do not attach the click
        // listener again.
        if (adapter == null) {
            adapter = new BankCardListAdapter2(getActivity());
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> onRowClick(adapter.getItem(position)));
        }
        service(CARDS).getBankcardList();
    }

    private void onRowClick(Object row) {
        // A row is a BankCard, the BankCardButton, or the trailing null; the null falls through to
        // the last branch.
        if (row instanceof BankCard) {
            PopupWindow popup = popup(getString(R.string.wallet__bankcard_unbind));
            popup.getContentView().findViewById(R.id.wallet__popup_action)
                    .setOnClickListener(BankCardClickListener.create(this, ((BankCard) row).getBankcardId(), popup));
        } else if (row instanceof BankCardButton) {
            UrlOpener.openUrl(getActivity(), ((BankCardButton) row).getLinkUrl());
        } else {
            service(BIND_URL).getBindCardUrl(SCENE);
        }
    }

    /** Shows the popup with its action text; the cancel row and the dimmed area close it. */
    private PopupWindow popup(String action) {
        View content = View.inflate(getActivity(), R.layout.wallet__bankcard_popup, null);
        // The popup fills the screen and takes focus, so a tap on its content outside the action
        // rows closes it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ((TextView) content.findViewById(R.id.wallet__popup_action)).setText(action);
        content.findViewById(R.id.wallet__popup_cancel).setOnClickListener(BankCardListCancelListener.create(popup));
        content.setOnClickListener(BankCardListClickListener.create(popup));
        popup.showAtLocation(list, Gravity.BOTTOM, 0, 0);
        return popup;
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == CARDS) {
            BankCardList cards = (BankCardList) result;
            List<Object> rows = new ArrayList<>();
            if (cards.getBankcards() != null) {
                rows.addAll(cards.getBankcards());
            }
            if (cards.getBankcardButton() != null) {
                rows.add(cards.getBankcardButton());
            }
            // The null row is always added, even when there are no cards, so the bind entry is
            // always shown.
            rows.add(null);
            adapter.setItems(rows);
        } else if (requestCode == BIND_URL) {
            // The bind page is started under BIND; its result code is not checked afterwards.
            startActivityForResult(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra(WebViewActivity.EXTRA_URL, ((GenUrlResponse) result).getUrl()), BIND);
        } else if (requestCode == CAMPAIGN) {
            CampaignInfo campaign = ((BankCompaignResponse) result).getCampaignInfo();
            // With no campaign, no popup is shown.
            if (campaign != null) {
                PopupWindow popup = popup(campaign.getTitle());
                popup.getContentView().findViewById(R.id.wallet__popup_action)
                        .setOnClickListener(CampaignClickListener.create(this, campaign, popup));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BIND is handled whatever the result code, so backing out of the bind page also asks for
        // a campaign and reloads.
        if (requestCode == BIND) {
            service(CAMPAIGN).getBindCardCampaign(SCENE);
        }
        if (requestCode == BIND || (requestCode == UNBIND && resultCode == Activity.RESULT_OK)) {
            // Posted so the reload runs after this callback returns; refresh then checks that the
            // fragment is still added.
            list.post(BankCardListRefresher.create(this));
        }
    }

    /** The popup's unbind action: asks for the pay password, which unbinds the card. */
    public static void handleCardClick(BankCardListFragment fragment, String cardId, PopupWindow popup, View view) {
        popup.dismiss();
        // Started under UNBIND, so a RESULT_OK from the password step reloads the list.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), WalletConfirmPswActivity.class)
                .putExtra(WalletConfirmPswActivity.EXTRA_UNBIND_CARD, cardId), UNBIND);
    }

    /** The popup's dimmed area. */
    public static void handlePopupClick(PopupWindow popup, View view) {
        popup.dismiss();
    }

    public static void handlePopupCancelClick(PopupWindow popup, View view) {
        popup.dismiss();
    }

    /** The campaign popup's action: opens the campaign's page. */
    public static void handleCampaignClick(BankCardListFragment fragment, CampaignInfo campaign, PopupWindow popup, View view) {
        popup.dismiss();
        WebViewActivity.open(fragment.getActivity(), campaign.getLink());
    }

    public static void refresh(BankCardListFragment fragment) {
        // A fragment that is no longer added does not reload.
        if (fragment.isAdded()) {
            fragment.load();
        }
    }
}
