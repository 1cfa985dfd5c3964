/*
 * Holds a payment-method list page mapped by Gson, with a title, tips, labels, a pay-type switch
 * warning and the "banklist" entries. Nearly every list query reads through getMtPaymentList,
 * which runs ListUtils.pruneNulls on the stored list before each use. The areAll checks answer
 * true for an empty or missing list. getSelectedBindCard and getSelectedBindBankOrBalance use
 * those checks and each Payment's state flags to choose a default entry, and getStatus classifies
 * the whole page.
 */
package com.meituan.android.pay.model.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

import unnamed.ListUtils;

@JsonBean
public class MtPaymentListPage implements Serializable {

    /**
     * Pay type of the add-new-card entry; getUseNewCard searches for it and getSelectedBindCard
     * turns it into null.
     */
    public static final String CARD_PAY = "cardpay";

    public enum STATUS {
        NULL,
        ALL_OVER_AMOUNT,
        ALL_INVALID,
        USEABLE
    }

    private List<Label> labels;

    @SerializedName(value = "shift_paytype_tips")
    private ChangePayTypeWarn changePayTypeWarn;

    @SerializedName("bindcard_unavailable_desc")
    private String bindcardUnavaliableDesc;

    @SerializedName("page_title")
    private String pageTitle;

    @SerializedName("banklist")
    private List<Payment> mtPaymentList;

    @SerializedName("page_tip")
    private String redDotTip;

    /**
     * True unless some bank-card or balance entry is in a normal state, so an empty list also
     * gives true. Example: [balance unnormal, other type normal] gives true, because the normal
     * entry is neither card nor balance.
     */
    public boolean areAllBindBanksOrBalanceInvalid() {
        if (!ListUtils.isEmpty(getMtPaymentList())) {
            for (Payment payment : getMtPaymentList()) {
                if (payment.isBankCardPayOrBalancePay() && !payment.isInUnnormalState()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same shape as above but over every entry regardless of type.
     */
    public boolean areAllPaymentsInvalid() {
        if (!ListUtils.isEmpty(getMtPaymentList())) {
            for (Payment payment : getMtPaymentList()) {
                if (!payment.isInUnnormalState()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty list also gives true here, so getStatus checks for emptiness before it counts
     * anything.
     */
    public boolean areAllPaymentsOverAmount() {
        if (!ListUtils.isEmpty(getMtPaymentList())) {
            for (Payment payment : getMtPaymentList()) {
                if ( !payment.hasOverAmount()) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getBindcardUnavaliableDesc() {
        return bindcardUnavaliableDesc;
    }

    public ChangePayTypeWarn getChangePayTypeWarn() {
        return changePayTypeWarn;
    }

    /**
     * Reads the raw field rather than getMtPaymentList, so no pruning happens first.
     */
    public Payment getFirstPayment() {
        if (!ListUtils.isEmpty(mtPaymentList) && mtPaymentList.size() > 0){
            return mtPaymentList.get(0);
        }
        return null;
    }

    public List<Label> getLabels() {
        return labels;
    }

    /**
     * Passes the stored list object itself to pruneNulls, not a copy, before returning it.
     */
    public List<Payment> getMtPaymentList() {
        ListUtils.pruneNulls(mtPaymentList);
        return mtPaymentList;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    // Picks the selected bind card or balance payment; the "new card" entry never counts as one.
    public static Payment getSelectedBindCard(MtPaymentListPage mtPaymentListPageResult) {
        Payment payment = null;
        if (mtPaymentListPageResult != null) {
            // When no bind card or balance is usable, falls back to the first entry of the whole
            // list; otherwise takes the first normal entry.
            payment = mtPaymentListPageResult.areAllBindBanksOrBalanceInvalid()
                    ? mtPaymentListPageResult.getFirstPayment()
                    : mtPaymentListPageResult.getSelectedBindBankOrBalance();
            payment = payment == null || CARD_PAY.equals(payment.getPayType()) ? null : payment;
        }
        return payment;
    }

    public String getRedDotTip() {
        return redDotTip;
    }

    @Nullable
    public Payment getSelectedBindBankOrBalance() {
        if (!ListUtils.isEmpty(getMtPaymentList())) {
            // This branch may return an unnormal card or balance entry. The else branch returns
            // the first normal entry of any type, so [other type normal, card normal] yields the
            // other-type entry.
            if (areAllBindBanksOrBalanceInvalid()) {
                for (Payment payment : getMtPaymentList()) {
                    if (payment.isBankCardPayOrBalancePay()) {
                        return payment;
                    }
                }
            } else {
                for (Payment payment : getMtPaymentList()) {
                    if (!payment.isInUnnormalState()) {
                        return payment;
                    }
                }
            }
        }
        return null;
    }

    public STATUS getStatus() {
        final List<Payment> paymentList = getMtPaymentList();
        if (ListUtils.isEmpty(paymentList)) {
            return STATUS.NULL;
        }
        // Entries whose status is neither error nor over amount count toward neither total, and
        // any such entry makes the result USEABLE.
        int errorCount = 0, overAmountCount = 0;

        for (Payment payment : paymentList) {
            final Payment.PAYMENT_STATUS status = payment.getStatusConsideringPayMoney();
            if (status == Payment.PAYMENT_STATUS.UNNORMAL_ERROR) {
                errorCount++;
            } else if (status == Payment.PAYMENT_STATUS.UNNORMAL_OVER_AMOUNT) {
                overAmountCount++;
            }
        }

        // Error is tested first, so a mix such as 1 error and 2 over amount out of 3 gives
        // ALL_INVALID. Only 0 errors with 3 over amount gives ALL_OVER_AMOUNT.
        if (errorCount != 0 && errorCount + overAmountCount == paymentList.size()) {
            return STATUS.ALL_INVALID;
        } else if (overAmountCount == paymentList.size()) {
            return STATUS.ALL_OVER_AMOUNT;
        }

        return STATUS.USEABLE;
    }

    /**
     * Unlike getSelectedBindBankOrBalance, returns an entry only if it is both card or balance and
     * in a normal state, else null.
     */
    @Nullable
    public Payment getUsableBindBankOrBalance() {
        if (!ListUtils.isEmpty(getMtPaymentList())) {
            for (Payment payment : getMtPaymentList()) {
                if (payment.isBankCardPayOrBalancePay() && !payment.isInUnnormalState()) {
                    return payment;
                }
            }
        }
        return null;
    }

    public Payment getUseNewCard() {
        final List<Payment> paymentList = getMtPaymentList();
        if (ListUtils.isEmpty(paymentList)) {
            return null;
        }
        for (Payment payment : paymentList) {
            // TextUtils.equals accepts a null pay type and simply answers false.
            if (payment != null && TextUtils.equals(CARD_PAY, payment.getPayType())) {
                return payment;
            }
        }
        return null;
    }

    public void setBindcardUnavaliableDesc(String bindcardUnavaliableDesc) {
        this.bindcardUnavaliableDesc = bindcardUnavaliableDesc;
    }

    public void setChangePayTypeWarn(ChangePayTypeWarn changePayTypeWarn) {
        this.changePayTypeWarn = changePayTypeWarn;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    /**
     * Stores the caller's list reference, which is the same object later handed to pruneNulls by
     * getMtPaymentList.
     */
    public void setMtPaymentList(List<Payment> mtPaymentList) {
        this.mtPaymentList = mtPaymentList;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setRedDotTip(String redDotTip) {
        this.redDotTip = redDotTip;
    }

    @Override
    public String toString() {
        // Prints the raw list field, so it does not trigger pruning.
        return "MtPaymentListPage{" +
                "pageTitle='" + pageTitle + '\'' +
                ", mtPaymentList=" + mtPaymentList +
                ", redDotTip='" + redDotTip + '\'' +
                ", labels=" + labels +
                ", bindcardUnavaliableDesc='" + bindcardUnavaliableDesc + '\'' +
                ", changePayTypeWarn=" + changePayTypeWarn +
                '}';
    }
}
