package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One way to pay in a payment list: a bound bank card ("quickbank"), the balance ("balancepay") or
 * a new card ("cardpay"). The server marks it usable or not (status) and says whether the amount
 * to pay exceeds its limit (over_amount).
 */
@JsonBean
public class Payment implements Serializable {

    public static final String BANK_CARD_PAY = "quickbank";
    public static final String BALANCE_PAY = "balancepay";

    /** The server's status value of a payment that cannot be used. */
    private static final int STATUS_ERROR = 1;

    public enum PAYMENT_STATUS {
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

    public boolean hasOverAmount() {
        return overAmount;
    }

    public boolean isBalancePay() {
        return BALANCE_PAY.equals(payType);
    }

    public boolean isBankCardPayOrBalancePay() {
        return BANK_CARD_PAY.equals(payType) || isBalancePay();
    }

    /** An unusable payment stays an error whatever the amount; a usable one is over the amount or active. */
    public PAYMENT_STATUS getStatusConsideringPayMoney() {
        if (status == STATUS_ERROR) {
            return PAYMENT_STATUS.UNNORMAL_ERROR;
        }
        return overAmount ? PAYMENT_STATUS.UNNORMAL_OVER_AMOUNT : PAYMENT_STATUS.NORMAL_ACTIVE;
    }

    public boolean isInUnnormalState() {
        return getStatusConsideringPayMoney() != PAYMENT_STATUS.NORMAL_ACTIVE;
    }
}
