package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

import unnamed.PaymentViewHelper;

/**
 * One way to pay in a payment list: a bound bank card ("quickbank"), the balance ("balancepay") or
 * a new card ("cardpay"). The server marks it usable or not (status) and says whether the amount
 * to pay exceeds its limit (over_amount).
 */
@JsonBean
public class Payment implements Serializable {

    public static final String BANK_CARD_PAY = "quickbank";
    public static final String BALANCE_PAY = "balancepay";

    /** The server's status values of a payment that cannot be used and of one on an event (its status info shown). */
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_EVENT = 2;

    public enum PAYMENT_STATUS {
        NORMAL,
        NORMAL_ACTIVE,
        UNNORMAL_ERROR,
        UNNORMAL_OVER_AMOUNT
    }

    @SerializedName("pay_type")
    private String payType;

    private String name;

    @SerializedName("card_info")
    private CardInfo cardInfo;

    @SerializedName("confirm_button_text")
    private String confirmButtonText;

    private int status;

    @SerializedName("over_amount")
    private boolean overAmount;

    /** The line under the name: why the payment can't be used, or a note on it. */
    @SerializedName("status_info")
    private String statusInfo;

    /** The line under the name when the amount exceeds the payment's limit. */
    @SerializedName("exceed_desc")
    private String exceedDesc;

    private Icon icon;

    private List<Label> labels;

    @SerializedName("pay_type_id")
    private String payTypeId;

    @SerializedName("bank_type")
    private String bankType;

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("payment_reduce")
    private PaymentDiscount paymentDiscount;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /** The text of the confirm button while this payment is picked. */
    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getExceedDesc() {
        return exceedDesc;
    }

    public Icon getIcon() {
        return icon;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getBankType() {
        return bankType;
    }

    public String getCardType() {
        return cardType;
    }

    public PaymentDiscount getPaymentDiscount() {
        return paymentDiscount;
    }

    /** The amount left to pay of the given total once this payment's reduction (with or without the balance) is taken off. */
    public float getPayMoney(float total) {
        ReduceInfo reduceInfo = paymentDiscount == null ? null : PaymentViewHelper.isUseBalance()
                ? paymentDiscount.getUseBalanceReduceInfo() : paymentDiscount.getNoBalanceReduceInfo();
        return reduceInfo == null ? total : total - reduceInfo.getReduceMoney();
    }

    public boolean hasOverAmount() {
        return overAmount;
    }

    public boolean isBalancePay() {
        return BALANCE_PAY.equals(payType);
    }

    public boolean isBankCardPayOrBalancePay() {
        return BANK_CARD_PAY.equals(payType) || isBalancePay();
    }

    /** An unusable payment stays an error whatever the amount; a usable one is over the amount, on an event, or plain. */
    public PAYMENT_STATUS getStatusConsideringPayMoney() {
        if (status == STATUS_ERROR) {
            return PAYMENT_STATUS.UNNORMAL_ERROR;
        }
        if (overAmount) {
            return PAYMENT_STATUS.UNNORMAL_OVER_AMOUNT;
        }
        return status == STATUS_EVENT ? PAYMENT_STATUS.NORMAL_ACTIVE : PAYMENT_STATUS.NORMAL;
    }

    public boolean isInUnnormalState() {
        PAYMENT_STATUS status = getStatusConsideringPayMoney();
        return status == PAYMENT_STATUS.UNNORMAL_ERROR || status == PAYMENT_STATUS.UNNORMAL_OVER_AMOUNT;
    }
}
