/*
 * The campaign answer after binding. A null campaignInfo means no campaign, and no popup is shown.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;

import java.io.Serializable;

@JsonBean
public class BankCompaignResponse implements Serializable {
    private CampaignInfo campaignInfo;

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }
}
