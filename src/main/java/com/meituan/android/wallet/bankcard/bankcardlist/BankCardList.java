/*
 * The card-list answer. BankCardListFragment lists the cards, then the button row; either field
 * may be null, and each null is skipped there.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankCardList implements Serializable {
    private List<BankCard> bankcards;
    private BankCardButton bankcardButton;

    public List<BankCard> getBankcards() {
        return bankcards;
    }

    public BankCardButton getBankcardButton() {
        return bankcardButton;
    }
}
