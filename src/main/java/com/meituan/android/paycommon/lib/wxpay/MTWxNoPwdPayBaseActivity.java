package com.meituan.android.paycommon.lib.wxpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.PayContext;
import unnamed.StatReporter;
import unnamed.WxApiProvider;

/**
 * Base of a pay screen that offers WeChat no-password payment once an order is paid: the guide
 * opens WeChat's signing page, and when the screen is back in front it asks the server whether
 * the switch is now on (request 31) and shows the success or failure layout. It also asks the
 * subclass to query the order when a pay page closed without telling the outcome.
 */
public abstract class MTWxNoPwdPayBaseActivity extends PayBaseActivity implements PayContext {

    protected String tradeNo;
    protected String payToken;
    protected WechatPayWithoutPswGuide wechatPayWithoutPswGuide;
    protected final List<Boolean> wechatOpenResults = new ArrayList<>();
    protected final List<String> wechatOpenMessages = new ArrayList<>();
    private boolean wechatGuideOpened;
    private boolean resumeQueryPending;

    public abstract int getFailLayoutId();

    public abstract int getSuccessLayoutId();

    /** The URL of WeChat's signing page. */
    public abstract String getUrl();

    public abstract void requestWechatNoPassOpen(PayContext payContext, int requestCode);

    public abstract void sendWxnpPayAction();

    public abstract void sendWxnpRemindAction();

    public abstract void cancelWechatNoPwdOpen();

    /** Leaves the screen with the order paid. */
    public abstract void finishPayOk();

    /** Asks the server how the order stands, once the screen is back in front. */
    public abstract void onResumeQuery();

    /**
     * A tap beside the screen's page closes the screen, unless a page (the password page) was
     * opened over the first one.
     */
    protected boolean canCloseOnOutsideClick(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /** Offers to open WeChat no-password payment, or to be reminded next time. */
    protected void showWechatNoPwdGuide() {
        new PayDialog.Builder(this).setMessage(wechatPayWithoutPswGuide.getTip())
                .setLeftButton(getString(R.string.paycommon__wechat__remind_later), dialog -> {
                    sendWxnpRemindAction();
                    finishPayOk();
                })
                .setRightButton(getString(R.string.paycommon__wechat__open_now), dialog -> openWechatGuide())
                .build().show();
    }

    private void openWechatGuide() {
        sendWxnpPayAction();
        IWXAPI wxApi = WxApiProvider.getWxApi(this);
        if (!wxApi.isWXAppInstalled()) {
            DialogUtils.showToast(this, getString(R.string.paycommon__wechat__not_installed), true);
            finishPayOk();
            return;
        }
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = getUrl();
        wxApi.sendReq(req);
        wechatGuideOpened = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (StatReporter.isUnsettledPayPage(requestCode, resultCode)) {
            resumeQueryPending = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wechatGuideOpened) {
            wechatGuideOpened = false;
            requestWechatNoPassOpen(this, 31);
        } else if (resumeQueryPending) {
            resumeQueryPending = false;
            onResumeQuery();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == 31) {
            wechatOpenResults.add(true);
            wechatOpenMessages.add(getString(R.string.paycommon__wechat__open_success_text));
            showWechatOpenResult();
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (requestCode == 31) {
            showWechatOpenResult();
        }
    }

    /** The layout of the last switch answer, with its message; closing it leaves the screen paid. */
    private void showWechatOpenResult() {
        int last = wechatOpenResults.size() - 1;
        View view = getLayoutInflater().inflate(wechatOpenResults.get(last) ? getSuccessLayoutId() : getFailLayoutId(), null);
        ((TextView) view.findViewById(R.id.paycommon__wechat_open_message)).setText(wechatOpenMessages.get(last));
        new AlertDialog.Builder(this).setView(view).setCancelable(false)
                .setPositiveButton(R.string.paycommon__wechat__open_done, (dialog, which) -> finishPayOk()).show();
    }
}
