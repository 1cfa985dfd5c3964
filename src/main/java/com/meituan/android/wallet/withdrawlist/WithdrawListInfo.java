/*
 * Holds one page of withdraw records parsed from JSON, with a flag saying whether the server has
 * further pages.
 */
package com.meituan.android.wallet.withdrawlist;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawListInfo implements Serializable {
    private List<WithDraw> withdrawList;
    private boolean hasMore;

    public List<WithDraw> getWithdrawList() {
        return withdrawList;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
