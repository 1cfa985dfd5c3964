/*
 * Holds the balance-page values read from JSON: an amount string, two int button flags, a detail
 * link, and a bottom text with its link. Gson fills the fields by name, except depositButtonFlag,
 * which it reads from the rechargeButtonFlag key. The getters and setters only read and write the
 * fields, and toString renders them as one line of text.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalancePage implements Serializable {
    /**
     * Static, so Java serialization skips it. When PatchProxy reports a replacement method through
     * it, toString below returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String amount;

    /**
     * The JSON key differs from the field name, so renaming this field does not affect parsing,
     * but changing the key string does. When the key is absent, the flag stays 0.
     */
    @SerializedName("rechargeButtonFlag")
    private int depositButtonFlag;

    private String balanceDetailLink;
    private int withdrawButtonFlag;
    private String bottomText;
    private String bottomLink;

    public String getAmount() {
        return amount;
    }

    public String getBalanceDetailLink() {
        return balanceDetailLink;
    }

    public String getBottomLink() {
        return bottomLink;
    }

    public String getBottomText() {
        return bottomText;
    }

    public int getDepositButtonFlag() {
        return depositButtonFlag;
    }

    public int getWithdrawButtonFlag() {
        return withdrawButtonFlag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalanceDetailLink(String balanceDetailLink) {
        this.balanceDetailLink = balanceDetailLink;
    }

    public void setBottomLink(String bottomLink) {
        this.bottomLink = bottomLink;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDepositButtonFlag(int depositButtonFlag) {
        this.depositButtonFlag = depositButtonFlag;
    }

    public void setWithdrawButtonFlag(int withdrawButtonFlag) {
        this.withdrawButtonFlag = withdrawButtonFlag;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26170, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26170, new Class[0], String.class);
        }
        // Null strings print as the text null inside quotes; for example, a null amount gives
        // amount='null'. The withdraw flag is listed before the deposit flag, and both come before
        // the links, which is not declaration order.
        return new StringBuilder().append("BalancePage{amount='").append(this.amount).append('\'').append(", withdrawButtonFlag=").append(this.withdrawButtonFlag).append(", depositButtonFlag=").append(this.depositButtonFlag).append(", balanceDetailLink='").append(this.balanceDetailLink).append('\'').append(", bottomText='").append(this.bottomText).append('\'').append(", bottomLink='").append(this.bottomLink).append('\'').append('}').toString();
    }
}
