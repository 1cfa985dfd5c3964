/*
 * Holds the parsed response for a list of cash tickets: page title, help and how-to-get texts with
 * their URLs, a gather tip, paging info and the ticket list itself. Gson fills the fields by field
 * name, with cashTickets also named explicitly. Callers read values through getters, and
 * getCashTickets is the only accessor that does more than return a field: it passes the list
 * through ListUtils before handing back the same list object.
 */
package com.meituan.android.wallet.cashticket;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class WalletCashTicketListInfo implements Serializable{

    /**
     * Static hook shared by all instances, which getCashTickets passes to PatchProxy to decide
     * whether to divert the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed version id, so serialized instances stay readable as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String cashTicketGatherTip;
    @SerializedName("cashTickets")
    private List<WalletCashTicket> cashTickets;
    private String helpInfo;
    private String helpUrl;
    private String howGetCashTicketsInfo;
    private String howGetCashTicketsUrl;
    private WalletCashTicketPageInfo pageInfo;
    private String pageTitle;

    public String getCashTicketGatherTip() {
        return this.cashTicketGatherTip;
    }

    public List<WalletCashTicket> getCashTickets() {
        // If PatchProxy reports a replacement for this method id, the replacement's result is
        // returned and the pruning below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25846, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25846, new Class[0], List.class);
        }
        // Runs on each call, handing the stored list to ListUtils.pruneNulls before that same
        // reference is returned, so callers share the object this bean holds rather than a copy.
        ListUtils.pruneNulls(this.cashTickets);
        return this.cashTickets;
    }

    public String getHelpInfo() {
        return this.helpInfo;
    }

    public String getHelpUrl() {
        return this.helpUrl;
    }

    public String getHowGetCashTicketsInfo() {
        return this.howGetCashTicketsInfo;
    }

    public String getHowGetCashTicketsUrl() {
        return this.howGetCashTicketsUrl;
    }

    public WalletCashTicketPageInfo getPageInfo() {
        return this.pageInfo;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setCashTicketGatherTip(String cashTicketGatherTip) {
        this.cashTicketGatherTip = cashTicketGatherTip;
    }

    public void setCashTickets(List<WalletCashTicket> cashTickets) {
        this.cashTickets = cashTickets;
    }

    public void setHelpInfo(String helpInfo) {
        this.helpInfo = helpInfo;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setHowGetCashTicketsInfo(String howGetCashTicketsInfo) {
        this.howGetCashTicketsInfo = howGetCashTicketsInfo;
    }

    public void setHowGetCashTicketsUrl(String howGetCashTicketsUrl) {
        this.howGetCashTicketsUrl = howGetCashTicketsUrl;
    }

    public void setPageInfo(WalletCashTicketPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
