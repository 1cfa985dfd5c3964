/*
 * Activity that hands its launching intent to the WeChat API object for this context, with itself
 * as the handler, and then finishes; it never sets a layout. Only pay responses are reported: 1
 * for success, -1 for a user cancel, and 0 with WeChat's error code and text for any other code.
 */
package com.sankuai.meituan.takeoutnew.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.PayFailInfo;
import unnamed.StatReporter;
import unnamed.WxApiProvider;

/** Where WeChat answers a payment: paid, cancelled or failed with WeChat's code and message, reported as "wxpay". */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiProvider.getWxApi(this).handleIntent(getIntent(), this);
        // Finished straight after the intent is handed over, so the activity has no screen of its
        // own.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses to any other command type are dropped without a report.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            StatReporter.getInstance().report("wxpay", 1, null);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            StatReporter.getInstance().report("wxpay", -1, null);
        } else {
            // Every error code other than success or a user cancel ends up here.
            StatReporter.getInstance().report("wxpay", 0, new PayFailInfo(resp.errCode, resp.errStr));
        }
    }
}
