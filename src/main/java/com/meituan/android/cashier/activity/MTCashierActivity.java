/*
 * Runs a checkout screen. A fresh start asks the server for a route with request 1370, then opens
 * a web page, a flash-pay fragment, the regular cashier fragment or a no-password guide dialog.
 * Server replies arrive in onRequestSuccess and onRequestError, keyed by request code, and pay
 * replies go through handlePayResult. That method may suspend paying, open a password page, pass a
 * URL to StatReporter to start a channel, or finish at once. Channel outcomes return through
 * onPayResult and onActivityResult, and order queries 62, 63 and 87 confirm success before
 * handlePayResultAndFinish sets the caller's result. Most methods first let PatchProxy run a
 * replacement when changeQuickRedirect offers one.
 */
package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.dialog.AutomaticPayGuideDialog$GuideListener;
import com.meituan.android.cashier.dialog.TransGuideDialog;
import com.meituan.android.cashier.dialogfragment.AutomaticPayGuideDialogFragment;
import com.meituan.android.cashier.fragment.MTCFlashPayFragment;
import com.meituan.android.cashier.fragment.MTCashierFragment;
import com.meituan.android.cashier.fragment.MTCashierFragment$CashierListener;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.cashier.model.bean.OrderResult;
import com.meituan.android.cashier.model.bean.OverLoadInfo;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.RouteInfo;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.pay.dialogfragment.CouponGuideDialogFragment;
import com.meituan.android.pay.dialogfragment.CouponGuideDialogFragment$CouponGuideListener;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment$PasswordConfirmListener;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;
import com.meituan.android.paycommon.lib.wxpay.MTWxNoPwdPayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.PayFailInfo;
import unnamed.PayParamsHelper;
import unnamed.ConchPayLauncher;
import unnamed.SdkPreferences;
import unnamed.DialogUtils;
import unnamed.PayContext;
import unnamed.PayException;
import unnamed.UrlOpener;
import unnamed.ABTestManagerHolder;
import unnamed.Analytics;
import unnamed.PayConfigManager;
import unnamed.PasswordErrorHandler;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.PayFlowUtils;
import unnamed.RootChecker;
import unnamed.SubscriberIdUtil;
import unnamed.StatReporter;

public class MTCashierActivity extends MTWxNoPwdPayBaseActivity implements StatReporter.PayResultListener, PayContext,
        AutomaticPayGuideDialog$GuideListener, MTCashierFragment$CashierListener,
        CouponGuideDialogFragment$CouponGuideListener, PasswordConfirmPageFragment$PasswordConfirmListener {

    /**
     * Patch hook checked at the top of most methods: when PatchProxy.isSupport reports a
     * replacement for the method's id, accessDispatch runs it and the body here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the pay reply in handlePayResult and used only in the success and failure analytics
     * strings.
     */
    private String payType;
    /**
     * Read from the launch URI's extra_data parameter, handed back to the caller in the result
     * intent and passed to the flash-pay fragment.
     */
    private String extraData;
    /**
     * Read from the launch URI. handlePayResultAndFinish opens it when it is non-empty, and it is
     * also sent with the routing request and to the flash-pay fragment.
     */
    private String callbackUrl;
    /**
     * Guide URL taken from the no-password guide in the last pay reply. It is saved in
     * onSaveInstanceState and restored in onCreate so getUrl still works after the activity is
     * recreated.
     */
    private String url = null;
    /**
     * Parameters of the current payment. Password pay writes into them, SMS verification clears
     * the password and then replaces them with its returned copy, and they survive recreation
     * through the saved-instance bundle.
     */
    private PayParams payParams;
    /**
     * Countdown started from the promotion's countdown time; cancelled before a new one starts and
     * again in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onDestroy so request replies that arrive after teardown are ignored by
     * onRequestSuccess.
     */
    private boolean destroyed;
    @Nullable
    private String phone;//接收验证码的手机号
    /**
     * Reset to false after every success, failure or cancel; onPaySuccess shows the coupon guide
     * only while it is false.
     */
    private boolean couponShown = false;
    /**
     * Cleared when paying is suspended because of overload; isNotSuspended exposes it.
     */
    private boolean notSuspended = true;
    /**
     * Set once a URL pay has been launched; a quickbank failure is reported through onPayFail only
     * while this is true.
     */
    private boolean awaitingReturn = false;
    /**
     * Marks an order query that is waiting for window focus; cleared as soon as the query is sent
     * so a later focus change does not repeat it.
     */
    private boolean queryPending;
    /**
     * Overload details from the last reply whose overload status was set; processSuspendPaying
     * takes the message and delay from it.
     */
    private OverLoadInfo overLoadInfo;
    private String suspendTips;
    /**
     * Wall-clock time of the fresh start, used to log how long the routing request took in both
     * its success and error paths.
     */
    private long startTime;
    private String passwordTitle;
    /**
     * Promotion from the latest pay reply. It decides whether a coupon guide is shown on success
     * and whether a countdown runs.
     */
    private Promotion promotion;
    /**
     * Receives message 2, which processSuspendPaying posts after the overload timeout; onDestroy
     * removes any pending message 2.
     */
    private Handler timeoutHandler = new MTCashierActivity$1(this);

    /**
     * Handler given by startPasswordPay; a failed password request (code 43) is offered to it
     * first, and only an unhandled error goes on to the generic pay-error path.
     */
    private PasswordErrorHandler payPasswordCallback;

    public MTCashierActivity() {
    }

    /**
     * Puts an empty MTCashierFragment into R.id.content at start so showCashierResult later finds
     * it and binds the cashier data into it.
     */
    private void showCashierFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29297, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29297, new Class[0], Void.TYPE);
        } else {
            MTCashierFragment fragment = new MTCashierFragment();
            // commitAllowingStateLoss lets the swap go through even if the state was already
            // saved, at the cost of the change not being kept in that state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Confirm action of the timeout dialog shown when the order query 63 answers not paid: logs
     * the timeout and returns a cancelled result.
     */
    private void dealTimeUpDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 29308, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 29308, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            Analytics.logEvent("MTCashierActivity", "dealTimeUp", getString(R.string.cashier__pay_timeout_message));

            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Confirm action of the dialog shown for pay error 117003; closes with status 1, which
     * handlePayResultAndFinish reports as RESULT_OK.
     */
    private void onPayErrorDialogConfirm(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 29307, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 29307, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            this.handlePayResultAndFinish(1);
        }
    }

    /**
     * Confirm action of the dialog shown when routing fails with code 117003; like the pay-error
     * case, it finishes with status 1.
     */
    private void onRouteErrorDialogConfirm(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 29309, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 29309, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            this.handlePayResultAndFinish(1);
        }
    }

    /**
     * Called for every request code once it ends, so the progress shown by onRequestStart is
     * always hidden, whether the request worked or not.
     */
    @Override
    public void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, 29293, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, 29293, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.hideProgress();
        }
    }

    /**
     * Sorts request failures by request code. Pay requests go to the pay-error handling, the
     * WeChat open request records a failure, the password request may be handled by its callback,
     * the timeout query shows a dialog and the routing request shows an error dialog.
     */
    @Override
    public void onRequestError(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{requestCode, exception}, this, changeQuickRedirect, false, 29292, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, exception}, this, changeQuickRedirect, false, 29292, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            switch (requestCode) {
                // Codes 1 and 3 are the pay requests whose replies carry PayResult and
                // MTPaymentURL on success; their errors share onPayException.
                case 1:
                case 3:
                    this.onPayException(exception);
                    break;
                // The failure is recorded as a false result plus a default message in the base
                // class's WeChat open lists before the base class sees the error.
                case 31:
                    this.wechatOpenResults.add(false);
                    this.wechatOpenMessages.add(this.getString(R.string.paycommon__wechat__open_fail_default_text));
                    super.onRequestError(requestCode, exception);
                    break;
                default:
                    break;
                // Password-pay request from startPasswordPay.
                case 43:
                    // When the password callback reports the error as handled (for example to let
                    // the user retry), nothing else happens here.
                    if (this.payPasswordCallback != null && this.payPasswordCallback.handleError(exception)) {
                        break;
                    }

                    // Takes the last fragment in the manager's list and removes it only when it is
                    // the password page, so the error dialog is not shown on top of that page.
                    Fragment fragment = this.getSupportFragmentManager().getFragments().get(this.getSupportFragmentManager().getFragments().size() - 1);
                    if (fragment instanceof PasswordConfirmPageFragment) {
                        this.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                    this.onPayException(exception);
                    break;
                // Failure of the order query sent by queryOrderResult: the user gets the timeout
                // dialog, and confirming it returns a cancelled result.
                case 63:
                    Analytics.report("b_bbmRU", "b", (new Analytics.StatParamsBuilder()).withDefaults().build());
                    (new PayDialog.Builder(this)).setMessage(this.getString(R.string.cashier__pay_timeout_content)).setLeftButton(this.getString(R.string.cashier__pay_timeout_btn), dialog -> this.onPayTimeUp(dialog)).build().show();
                    break;
                // Routing request sent by requestRouting.
                case 1370:
                    // Stays 0 when the error is not a PayException, so the report and the log then
                    // carry errorCode 0.
                    int code = 0;
                    if (exception instanceof PayException) {
                        code = ((PayException) exception).getCode();
                    }

                    Analytics.report("b_aAh3p", "a", (new Analytics.StatParamsBuilder()).withDefaults().put("default", String.valueOf(code)).put("message", exception.getMessage()).build());
                    Analytics.logEvent("MTCashierActivity", "Request cashier/dispatcher fail", Analytics.joinLines("接口访问时长:" + (System.currentTimeMillis() - this.startTime) + "毫秒", "message:" + exception.getMessage(), "errorCode:" + String.valueOf(code)));
                    // A PayException's own message is shown to the user; any other exception gets
                    // the generic load-later text.
                    String message = exception instanceof PayException ? exception.getMessage() : this.getString(R.string.paycommon__error_msg_load_later);
                    // Code 117003 gets a dialog whose button finishes with status 1; other
                    // PayExceptions show their error-code string, and plain exceptions show an
                    // empty one.
                    if (code == 117003) {
                        (new PayDialog.Builder(this)).setMessage(exception.getMessage()).setErrorCode(((PayException) exception).getErrorCodeStr()).setRightButton("知道了", dialog -> this.onRouteErrorDialogConfirm(dialog)).build().show();
                    } else if (exception instanceof PayException) {
                        PayFlowUtils.showMessageDialog(this, message, ((PayException) exception).getErrorCodeStr(), MTCashierActivity.class);
                    } else {
                        PayFlowUtils.showMessageDialog(this, message, "", MTCashierActivity.class);
                    }
            }
        }

    }

    @Override
    public void onEmptyCallback(String queryUrl) {

    }

    /**
     * Handles request replies by request code, ignoring a null result and any reply that arrives
     * after onDestroy. Every handled code then reaches the base class's onRequestSuccess, except a
     * routing reply that opens a web page.
     */
    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 29290, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, 29290, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            if (null != result && !destroyed) {
                switch (requestCode) {
                    case 43:
                        // The password page is removed before the reply is handled, so the result
                        // screens or dialogs that follow are not drawn behind it.
                        Fragment fragment = this.getSupportFragmentManager().getFragments().get(this.getSupportFragmentManager().getFragments().size() - 1);
                        if (fragment instanceof PasswordConfirmPageFragment) {
                            this.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                        // the password pay result is handled like a normal pay result
                    case 1:
                        // Pay reply for codes 1 and 43. Its promotion replaces the previous one
                        // even when it is null.
                        PayResult mtPayResult = (PayResult) result;
                        this.promotion = mtPayResult.getPromotion();
                        // An older countdown is stopped first so only one timer runs for the
                        // current promotion.
                        if (this.countDownTimer != null) {
                            this.countDownTimer.cancel();
                        }

                        if (this.promotion != null) {
                            // The promotion gives the countdown in seconds and the timer takes
                            // milliseconds with a 1000 ms tick; a countdown time of 30 gives a
                            // 30000 ms timer.
                            this.countDownTimer = new MTCashierActivity$2(this, 1000 * this.promotion.getCountdownTime(), 1000L);
                            this.countDownTimer.start();
                        }

                        this.handlePayResult(mtPayResult);
                        break;
                    // Code 3 reply carries a payment URL; its promotion is kept for onPaySuccess
                    // and the URL goes to handlePaymentUrl.
                    case 3:
                        this.promotion = ((MTPaymentURL) result).getPromotion();
                        this.handlePaymentUrl((MTPaymentURL) result);
                        break;
                    // Order queries 62 (sent from onStart) and 87 (sent after a failed
                    // alipaysimple or wxpay result) only act on a positive answer; a negative one
                    // leaves the screen as it is.
                    case 62:
                    case 87:
                        if (((OrderResult) result).isResult()) {
                            this.onPaySuccess();
                        }
                        break;
                    // Order query sent by queryOrderResult: a positive answer counts as success, a
                    // negative one shows the timeout dialog that cancels.
                    case 63:
                        if (((OrderResult) result).isResult()) {
                            this.onPaySuccess();
                        } else {
                            Analytics.report("b_bbmRU", "b", (new Analytics.StatParamsBuilder()).withDefaults().build());
                            (new PayDialog.Builder(this)).setMessage(this.getString(R.string.cashier__pay_timeout_content)).setLeftButton(this.getString(R.string.cashier__pay_timeout_btn), dialog -> this.dealTimeUpDialog(dialog)).build().show();
                        }
                        break;
                    case 1370:
                        Analytics.report("b_BQKWU", "a", (new Analytics.StatParamsBuilder()).withDefaults().build());
                        Analytics.logEvent("MTCashierActivity", "Request cashier/dispatcher success", "接口访问时长:" + (System.currentTimeMillis() - this.startTime) + "毫秒");
                        // Routing answer. The rooted-device text is shown only when the server
                        // sent one and the device checks as rooted.
                        RouteInfo routeInfo = (RouteInfo) result;
                        if (!TextUtils.isEmpty(routeInfo.getRootDesc()) && RootChecker.isDeviceRooted()) {
                            DialogUtils.showToast(this, routeInfo.getRootDesc(), true);
                        }

                        // A route URL takes priority over any cashier data. The page opens with
                        // request 88, and this return skips the base class's success handling.
                        if (!TextUtils.isEmpty(routeInfo.getUrl())) {
                            WebViewActivity.open(this, routeInfo.getUrl(), 88);
                            return;
                        }

                        // With no cashier info the flow falls back to routing again, this time
                        // reporting flashpay_fail as the failed flow.
                        if (routeInfo.getCashierInfo() == null) {
                            this.startFlashPayFallback();
                        } else {
                            // For type flashpay with flash-pay data, handleFlashPay runs; type
                            // common uses the common cashier. Any other type, including flashpay
                            // without its data, uses the wallet cashier.
                            boolean isFlashPay = TextUtils.equals("flashpay", routeInfo.getCashierType());
                            if (isFlashPay && routeInfo.getCashierInfo().getFlashPay() != null) {
                                this.handleFlashPay(routeInfo.getCashierInfo().getFlashPay());
                            } else if (TextUtils.equals("common", routeInfo.getCashierType())) {
                                this.handleCashierMobile(routeInfo.getCashierInfo().getCommon());
                            } else {
                                this.handleCashierMobile(routeInfo.getCashierInfo().getWallet());
                            }
                        }
                }

                super.onRequestSuccess(requestCode, result);
            }
        }

    }

    /**
     * Enters the suspended state after an overload answer. It takes the tip text from overLoadInfo
     * and, when the timeout is positive, posts message 2 that many milliseconds later, then shows
     * the tip in a dialog whose button only closes it. If overLoadInfo is null, the dialog shows
     * whatever suspendTips held before.
     */
    public void processSuspendPaying(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 29295, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 29295, new Class[]{Activity.class}, Void.TYPE);
        } else {
            this.notSuspended = false;
            if (this.overLoadInfo != null) {
                this.suspendTips = this.overLoadInfo.getMessage();
                if (this.overLoadInfo.getTimeout() > 0L) {
                    this.timeoutHandler.sendEmptyMessageDelayed(2, this.overLoadInfo.getTimeout());
                }
            }

            (new PayDialog.Builder(activity)).setMessage(this.suspendTips).setLeftButton(this.getString(R.string.cashier__I_have_known), null).build().show();
            Analytics.logEvent("MTCashierActivity", "processSuspendPaying", "tipsForSuspendPaying:" + this.suspendTips);
        }

    }

    /**
     * Asks whether WeChat no-password pay is open for this trade. The reply goes to the given
     * payContext under the given request code, not necessarily to this activity.
     */
    public void requestWechatNoPassOpen(PayContext payContext, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{payContext, requestCode}, this, changeQuickRedirect, false, 29265, new Class[]{PayContext.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payContext, requestCode}, this, changeQuickRedirect, false, 29265, new Class[]{PayContext.class, Integer.TYPE}, Void.TYPE);
        } else {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, payContext, requestCode).queryWechatNoPassOpen(this.tradeNo, this.payToken, null, PayConfigManager.getProvider().getExtraParam());
        }
    }

    /**
     * Binds a cashier that has already been loaded, the same way as the routing path, including
     * the optional transfer guide dialog.
     */
    public void onCashierLoaded(Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{cashier}, this, changeQuickRedirect, false, 29301, new Class[]{Cashier.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cashier}, this, changeQuickRedirect, false, 29301, new Class[]{Cashier.class}, Void.TYPE);
        } else {
            this.showCashierResult(cashier);
        }
    }

    public void onFlashPayLoaded(FlashPay flashPay) {
        if (PatchProxy.isSupport(new Object[]{flashPay}, this, changeQuickRedirect, false, 29302, new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flashPay}, this, changeQuickRedirect, false, 29302, new Class[]{FlashPay.class}, Void.TYPE);
        } else {
            this.showFlashPayFragment(flashPay);
        }
    }

    /**
     * Lets other parts of the flow supply the parameters that password pay and SMS verification
     * later read and change.
     */
    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    /**
     * Hides the progress first, because the request's own final callback may not have run yet. A
     * PayException goes to handlePayError; any other exception only shows a toast and is logged.
     */
    public void onPayException(Exception exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 29267, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 29267, new Class[]{Exception.class}, Void.TYPE);
        } else {
            this.hideProgress();
            if (exception instanceof PayException) {
                this.handlePayError((PayException) exception);
            } else {
                DialogUtils.showToast(this, Integer.valueOf(R.string.cashier__error_msg_pay_later));
                Analytics.logEvent("MTCashierActivity", "onPayException", this.getString(R.string.cashier__error_msg_pay_later));
            }
        }

    }

    /**
     * Receives the outcome of a channel started through StatReporter. Result -1 is a cancel, 1 a
     * success, 0 a failure sorted by channel, and 10 closes with a cancelled result; any other
     * value does nothing.
     */
    @Override
    public void onPayResult(String payChannel, int resultCode, PayFailInfo failInfo) {
        if (PatchProxy.isSupport(new Object[]{payChannel, resultCode, failInfo}, this, changeQuickRedirect, false, 29305, new Class[]{String.class, Integer.TYPE, PayFailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payChannel, resultCode, failInfo}, this, changeQuickRedirect, false, 29305, new Class[]{String.class, Integer.TYPE, PayFailInfo.class}, Void.TYPE);
        } else {
            // A result arrived directly, so the order query that onStart would send after a
            // restore is no longer needed.
            this.restoreQueryPending = false;
            if (resultCode == -1) {
                this.onPayCancel();
            } else if (resultCode == 1) {
                this.onPaySuccess();
            } else if (resultCode == 0) {
                // The channel name is mapped to a small number first so the failure handling below
                // can fall through between channels; an unknown channel stays -1 and takes the
                // default branch.
                int payTypeInt = -1;
                // A missing failure info gives an empty message, which onPayFail then skips when
                // it would show a toast.
                String message = failInfo != null ? failInfo.getMessage() : "";
                switch (payChannel) {
                    case "quickbank":
                        payTypeInt = 0;
                        break;
                    case "qqapppay":
                        payTypeInt = 1;
                        break;
                    case "alipaysimple":
                        payTypeInt = 2;
                        break;
                    case "wxpay":
                        payTypeInt = 3;
                }

                // Example: channel alipaysimple with failure code 4000 maps to 2, passes the code
                // check, falls into case 3, shows the message and sends order query 87, whose
                // positive answer then counts as success.
                switch (payTypeInt) {
                    // A quickbank failure only ends the payment if it was launched by
                    // launchUrlPay; otherwise it is ignored.
                    case 0:
                        if (this.awaitingReturn) {
                            this.onPayFail(message);
                        }
                        break;
                    case 1:
                        DialogUtils.showToast(this, this.getString(R.string.cashier__qq__pay_fail), true);
                        break;
                    case 2:
                        // For alipaysimple, codes 6004 and 8000 end the payment as failed right
                        // away. Any other code falls through to the WeChat handling and asks the
                        // server for the real order state.
                        if (failInfo != null && (failInfo.getCode() == 6004 || failInfo.getCode() == 8000)) {
                            this.onPayFail(message);
                            return;
                        }
                    case 3:
                        DialogUtils.showToast(this, message, true);
                        RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 87).queryOrder(this.tradeNo, this.payToken, "1");
                        break;
                    // Unknown channels fail at once with the given message.
                    default:
                        this.onPayFail(message);
                }
            } else if (resultCode == 10) {
                this.setResult(RESULT_CANCELED);
                this.finish();
            }
        }

    }

    /**
     * Sends the entered password as request 43. The callback is stored even when nothing is sent,
     * which happens when the password is empty or there are no payParams.
     */
    public void startPasswordPay(String password, PasswordErrorHandler passwordCallback) {
        if (PatchProxy.isSupport(new Object[]{password, passwordCallback}, this, changeQuickRedirect, false, 29299, new Class[]{String.class, PasswordErrorHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password, passwordCallback}, this, changeQuickRedirect, false, 29299, new Class[]{String.class, PasswordErrorHandler.class}, Void.TYPE);
        } else {
            this.payPasswordCallback = passwordCallback;
            if (!TextUtils.isEmpty(password) && this.payParams != null) {
                this.payParams.payPassword = password;
                // The SMS code is cleared so a code left from an earlier SMS verification is not
                // sent together with the password.
                this.payParams.smsCode = null;
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 43).startDirectPay(PayParamsHelper.build(this.payParams, SubscriberIdUtil.getSubscriberId2(this)), password, PayConfigManager.getProvider().getExtraParam());
            }
        }

    }

    /**
     * When true, onStart sends order query 62 once; a channel result arriving first through
     * onPayResult clears it.
     */
    @MTPayNeedToPersist
    private boolean restoreQueryPending = false;

    public void setRestoreQueryPending(boolean pending) {
        this.restoreQueryPending = pending;
    }

    /**
     * Opens the password page with the server-given tip and a fixed title. It is added to the back
     * stack, so back returns to the previous page.
     */
    private void showPasswordConfirmPage(@Nullable String pageTip) {
        if (PatchProxy.isSupport(new Object[]{pageTip}, this, changeQuickRedirect, false, 29269, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageTip}, this, changeQuickRedirect, false, 29269, new Class[]{String.class}, Void.TYPE);
        } else {
            PasswordPageText pageText = new PasswordPageText();
            pageText.setPageTip(pageTip);
            pageText.setPageTitle(this.getString(R.string.paycommon__password_title2));
            PasswordConfirmPageFragment fragment = PasswordConfirmPageFragment.newInstance(pageText, 7);
            this.getSupportFragmentManager().beginTransaction().addToBackStack((String) null).replace(R.id.content, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Tells the server the no-password offer was declined (request 10, action "1") and closes with
     * status 1 right away, without waiting for the reply.
     */
    public void cancelWechatNoPwdOpen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29282, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29282, new Class[0], Void.TYPE);
        } else {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 10).sendWxnpAction(this.tradeNo, this.payToken, "1", PayConfigManager.getProvider().getExtraParam());
            this.handlePayResultAndFinish(1);
        }
    }

    /**
     * Shows the cashier progress for every request except codes 30, 31 and 10, which run without
     * blocking the screen.
     */
    @Override
    public void onRequestStart(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, 29294, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, 29294, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (code != 30 && code != 31 && code != 10) {
            this.showProgress(MTProgressDialog.ProgressType.CASHIER);
        }
    }

    /**
     * Sends the outcome to the caller and closes. Status 2 becomes RESULT_CANCELED and any other
     * status RESULT_OK, and the status itself is in the result extra. Example: onPayFail passes 2,
     * so the caller gets RESULT_CANCELED with result 2 and extra_data.
     */
    public void handlePayResultAndFinish(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 29259, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 29259, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            Analytics.logEvent("MTCashierActivity", "handlePayResultAndFinish", Analytics.joinLines("extraData:" + this.extraData, "callbackUrl:" + this.callbackUrl, "status:" + status));
            // The callback URL is opened before finishing, so the caller page set in the launch
            // URI is shown as well as the result being returned.
            if (!TextUtils.isEmpty(this.callbackUrl)) {
                UrlOpener.openUrlWithAlert(this, this.callbackUrl, false);
            }

            Intent intent = new Intent();
            intent.putExtra("result", status);
            intent.putExtra("extra_data", this.extraData);
            this.setResult(status == 2 ? RESULT_CANCELED : RESULT_OK, intent);
            this.finish();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Closes with status 1, the same as a successful payment.
     */
    public void finishPayOk() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29280, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29280, new Class[0], Void.TYPE);
        } else {
            this.handlePayResultAndFinish(1);
        }
    }

    /**
     * Starts routing. The installed-apps count is read from the SDK preferences with -1 meaning
     * not stored yet, and the routing request 1370 is sent only when a count is present. A null
     * failedFlowType is used on the first attempt and flashpay_fail on the fallback.
     */
    private void requestRouting(String failedFlowType) {
        if (PatchProxy.isSupport(new Object[]{failedFlowType}, this, changeQuickRedirect, false, 29303, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{failedFlowType}, this, changeQuickRedirect, false, 29303, new Class[]{String.class}, Void.TYPE);
        } else {
            SharedPreferences preferenceManager = SdkPreferences.getSdkPreferences(this);
            int installedAppNum = preferenceManager.getInt("installed_apps", -1);
            if (installedAppNum != -1) {
                // The rooted state goes as "1" or "0" and the count as a decimal string. The async
                // task below is then always started with the preferences, the count as read
                // (possibly -1) and the flow type.
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 1370).startRouting(this.tradeNo, this.payToken, RootChecker.isDeviceRooted() ? "1" : "0", installedAppNum + "", this.callbackUrl, failedFlowType, PayConfigManager.getProvider().getExtraParam());
            }

            (new MTCashierActivity$3(this, preferenceManager, installedAppNum, failedFlowType)).execute(new String[0]);
        }
    }

    /**
     * Flash pay with a no-password guide shows the guide dialog first; without one the flash-pay
     * fragment opens directly. Null data does nothing.
     */
    private void handleFlashPay(FlashPay flashPayInfo) {
        if (PatchProxy.isSupport(new Object[]{flashPayInfo}, this, changeQuickRedirect, false, 29291, new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flashPayInfo}, this, changeQuickRedirect, false, 29291, new Class[]{FlashPay.class}, Void.TYPE);
        } else if (flashPayInfo != null) {
            if (flashPayInfo.getNoPswGuide() != null) {
                AutomaticPayGuideDialogFragment.newInstance(flashPayInfo).show(this.getSupportFragmentManager());
            } else {
                this.showFlashPayFragment(flashPayInfo);
            }
        }

    }

    /**
     * Records the cashier's mobile number before anything else so a later SMS verification can
     * prefill it, then either shows the no-password guide or binds the cashier at once. Null does
     * nothing.
     */
    private void handleCashierMobile(Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{cashier}, this, changeQuickRedirect, false, 29296, new Class[]{Cashier.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cashier}, this, changeQuickRedirect, false, 29296, new Class[]{Cashier.class}, Void.TYPE);
        } else if (cashier != null) {
            this.setPhone(cashier.getMobile());
            if (cashier.getNoPswGuide() != null) {
                AutomaticPayGuideDialogFragment.newInstance(cashier).show(this.getSupportFragmentManager());
            } else {
                this.showCashierResult(cashier);
            }
        }

    }

    /**
     * Opens SMS verification for the current payParams as request 22; onActivityResult resumes the
     * pay flow with the parameters and pay result that activity returns. It does nothing without
     * payParams.
     */
    private void startVerifySms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29270, new Class[0], Void.TYPE);
        } else if (this.payParams != null) {
            Intent intent = new Intent(this, MTCVerifySMSActivity.class);
            if (!TextUtils.isEmpty(this.phone)) {
                intent.putExtra("phone", this.phone);
            }

            // The password is cleared from the parameters before they are handed over, so the SMS
            // path does not send it again.
            this.payParams.payPassword = null;
            intent.putExtra("pay_params", this.payParams);
            this.startActivityForResult(intent, 22);
        }
    }

    /**
     * Binds the cashier data to the fragment in R.id.content. The binding is skipped when that
     * fragment is not an MTCashierFragment, for example after the flash-pay fragment replaced it.
     * Any transfer guide is shown on top either way.
     */
    private void showCashierResult(Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{cashier}, this, changeQuickRedirect, false, 29298, new Class[]{Cashier.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cashier}, this, changeQuickRedirect, false, 29298, new Class[]{Cashier.class}, Void.TYPE);
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof MTCashierFragment) {
                ((MTCashierFragment) fragment).bindCashier(this.tradeNo, this.payToken, cashier);
            }

            if (cashier.getTransGuidePage() != null) {
                (new TransGuideDialog(this, cashier.getTransGuidePage(), this.tradeNo, this.payToken)).show();
            }
        }

    }

    /**
     * Ends the payment as failed: reports it, shows the message if there is one, and finishes with
     * status 2 so the caller gets RESULT_CANCELED.
     */
    public void onPayFail(String failureMessage) {
        if (PatchProxy.isSupport(new Object[]{failureMessage}, this, changeQuickRedirect, false, 29272, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{failureMessage}, this, changeQuickRedirect, false, 29272, new Class[]{String.class}, Void.TYPE);
        } else {
            Analytics.reportMge(new String[]{this.getString(R.string.cashier__mge_cid_bankcard_abnomal_guide), String.format(this.getString(R.string.cashier__mge_act_business_order_pay_failed), new Object[]{this.tradeNo, this.payType})});
            Analytics.logEvent("MTCashierActivity", "onPayFail", "failMsg:" + failureMessage);
            if (!TextUtils.isEmpty(failureMessage)) {
                DialogUtils.showToast(this, failureMessage);
            }

            this.handlePayResultAndFinish(2);
            this.couponShown = false;
        }
    }

    /**
     * Confirm action of the dialog shown when order query 63 itself fails; same outcome as
     * dealTimeUpDialog.
     */
    private void onPayTimeUp(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 29306, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 29306, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            Analytics.logEvent("MTCashierActivity", "dealTimeUp", this.getString(R.string.cashier__pay_timeout_message));

            this.setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    public boolean isCashierAvailable() {
        return true;
    }

    /**
     * Sorts pay errors by code. 117003 shows a dialog that finishes with status 1, 118021 starts
     * SMS verification with the current parameters, and every other code goes to the shared error
     * display.
     */
    private void handlePayError(PayException payError) {
        if (PatchProxy.isSupport(new Object[]{payError}, this, changeQuickRedirect, false, 29268, new Class[]{PayException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payError}, this, changeQuickRedirect, false, 29268, new Class[]{PayException.class}, Void.TYPE);
        } else {
            int errorCode = payError.getCode();
            String errorMessage = payError.getMessage();
            Analytics.logEvent("MTCashierActivity", "onPayResultFail", Analytics.joinLines("errorCode:" + errorCode, "errorMsg:" + errorMessage));
            switch (errorCode) {
                case 117003:
                    (new PayDialog.Builder(this)).setMessage(payError.getMessage()).setErrorCode(payError.getErrorCodeStr()).setRightButton("知道了", dialog -> this.onPayErrorDialogConfirm(dialog)).build().show();
                    break;
                case 118021:
                    this.startVerifySms();
                    break;
                default:
                    PayFlowUtils.showError(this, payError, MTCashierActivity.class);
            }

        }
    }

    /**
     * Launches a URL-based pay as request 13 and sets awaitingReturn so a later quickbank failure
     * is reported. An empty URL does nothing.
     */
    public void launchUrlPay(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 29300, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 29300, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            ConchPayLauncher.launchConchPay(this, url, 13);
            this.awaitingReturn = true;
        }
    }

    /**
     * Layout the base class uses when opening WeChat no-password pay fails; getSuccessLayoutId
     * below gives the success layout.
     */
    public int getFailLayoutId() {
        return R.layout.paycommon__open_wechatpaywithoutpsw_fail;
    }

    public int getSuccessLayoutId() {
        return R.layout.paycommon__open_wechatpay_without_psw_success;
    }

    /**
     * Fallback when flash pay cannot go on: logs the same start event as a fresh start, then
     * routes again with flashpay_fail as the failed flow.
     */
    public void startFlashPayFallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29261, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29261, new Class[0], Void.TYPE);
        } else {
            Analytics.report("b_eJyo9", "a", (new Analytics.StatParamsBuilder()).withDefaults().build());
            this.requestRouting("flashpay_fail");
        }
    }

    /**
     * Opens the flash-pay fragment with the trade values from the launch URI and the route data.
     */
    private void showFlashPayFragment(FlashPay flashPayInfo) {
        if (PatchProxy.isSupport(new Object[]{flashPayInfo}, this, changeQuickRedirect, false, 29289, new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flashPayInfo}, this, changeQuickRedirect, false, 29289, new Class[]{FlashPay.class}, Void.TYPE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("trade_number", this.tradeNo);
            bundle.putString("pay_token", this.payToken);
            bundle.putString("callback_url", this.callbackUrl);
            bundle.putString("extra_data", this.extraData);
            bundle.putSerializable("route_info", flashPayInfo);
            MTCFlashPayFragment fragment = new MTCFlashPayFragment();
            fragment.setArguments(bundle);
            // This replaces android.R.id.content, the window's root content, rather than
            // R.id.content where the cashier fragment lives, and tags the fragment "content".
            this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "content").commitAllowingStateLoss();
            Analytics.logEvent("MTCashierActivity", "initFlashPayFragment", "使用极速支付");
        }

    }

    /**
     * A cancel only shows a toast and resets the coupon flag; the activity stays open so the user
     * can pick another way to pay.
     */
    public void onPayCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29271, new Class[0], Void.TYPE);
        } else {
            DialogUtils.showToast(this, Integer.valueOf(R.string.cashier__pay_cancel));
            Analytics.logEvent("MTCashierActivity", "onPayCancel", this.getString(R.string.cashier__pay_cancel));
            this.couponShown = false;
        }
    }

    /**
     * Success runs the first step that applies: the coupon guide for a promotion not yet shown,
     * then the WeChat no-password guide, and only otherwise finishing with status 1. The coupon
     * flag is reset afterwards in every case.
     */
    public void onPaySuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29273, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29273, new Class[0], Void.TYPE);
        } else {
            Analytics.reportMge(new String[]{this.getString(R.string.cashier__mge_cid_bankcard_abnomal_guide), String.format(this.getString(R.string.cashier__mge_act_business_order_pay_success), new Object[]{this.tradeNo, this.payType})});
            Analytics.logEvent("MTCashierActivity", "onPaySuccess", "");
            if (this.promotion != null && !this.couponShown) {
                CouponGuideDialogFragment.show(this, this.promotion);
            } else if (this.wechatPayWithoutPswGuide != null) {
                this.showWechatNoPwdGuide();
            } else {
                this.handlePayResultAndFinish(1);
            }

            this.couponShown = false;
        }

    }

    /**
     * A set overload status suspends paying; otherwise the URL is started as a quickbank channel
     * through StatReporter, which reports back to onPayResult. Null does nothing.
     */
    private void handlePaymentUrl(MTPaymentURL paymentURL) {
        if (PatchProxy.isSupport(new Object[]{paymentURL}, this, changeQuickRedirect, false, 29286, new Class[]{MTPaymentURL.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paymentURL}, this, changeQuickRedirect, false, 29286, new Class[]{MTPaymentURL.class}, Void.TYPE);
        } else if (paymentURL != null) {
            if (paymentURL.getOverLoadInfo() != null && paymentURL.getOverLoadInfo().isStatus()) {
                this.overLoadInfo = paymentURL.getOverLoadInfo();
                this.processSuspendPaying(this);
            } else {
                StatReporter.getInstance().startPay(this, "quickbank", paymentURL.getUrl(), this.tradeNo, this);
            }
        }

    }

    /**
     * Shared handling of a pay reply from codes 1 and 43, or from SMS verification. The order of
     * checks sets priority: overload, then password confirmation, then paying through the given
     * channel.
     */
    private void handlePayResult(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, changeQuickRedirect, false, 29285, new Class[]{PayResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, changeQuickRedirect, false, 29285, new Class[]{PayResult.class}, Void.TYPE);
        } else {
            // The WeChat guide is saved first, so it is set (or cleared) even when the reply leads
            // to suspension or the password page.
            this.saveWechatGuide(payResult);
            if (payResult.getOverLoadInfo() != null && payResult.getOverLoadInfo().isStatus()) {
                this.overLoadInfo = payResult.getOverLoadInfo();
                this.processSuspendPaying(this);
            } else if (payResult.getPasswordConfiguration() != null) {
                this.passwordTitle = payResult.getPasswordConfiguration().getPageTitle();
                this.showPasswordConfirmPage(this.passwordTitle);
            } else {
                // Pay type is recorded before the URL check so the success analytics carry it even
                // when no channel page is needed.
                this.payType = payResult.getPayType();
                if (TextUtils.isEmpty(payResult.getUrl())) {
                    // the answer names no channel's page: the payment was made with it (flash pay, the balance)
                    this.onPayNotNeeded();
                    return;
                }
                // Otherwise the channel is started with the reply's URL; see startPayResultRoute
                // for the pay type used.
                this.startPayResultRoute(payResult);
            }

        }
    }

    /**
     * Starts the channel named by the reply, except that a payment covered wholly by credit is
     * started as type credit whatever the reply's pay type is.
     */
    private void startPayResultRoute(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, changeQuickRedirect, false, 29288, new Class[]{PayResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, changeQuickRedirect, false, 29288, new Class[]{PayResult.class}, Void.TYPE);
        } else {
            String payType = payResult.getPayType();
            if (payResult.isPayedTotalByCredit()) {
                payType = "credit";
            }

            StatReporter.getInstance().startPay(this, payType, payResult.getUrl(), this.tradeNo, this);
        }

    }

    /**
     * Sends WeChat no-password action "2" as request 10, without progress and without finishing.
     */
    public void sendWxnpPayAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29283, new Class[0], Void.TYPE);
        } else {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 10).sendWxnpAction(this.tradeNo, this.payToken, "2", PayConfigManager.getProvider().getExtraParam());
        }

    }

    /**
     * Sends WeChat no-password action "3" as request 10; unlike cancelWechatNoPwdOpen it leaves
     * the screen open.
     */
    public void sendWxnpRemindAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29284, new Class[0], Void.TYPE);
        } else {
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 10).sendWxnpAction(this.tradeNo, this.payToken, "3", PayConfigManager.getProvider().getExtraParam());
        }

    }

    /**
     * Replaces the stored guide with the reply's, which may be null. The URL is updated only when
     * a guide exists, so a reply without a guide keeps the earlier URL.
     */
    private void saveWechatGuide(PayResult payResult) {
        if (PatchProxy.isSupport(new Object[]{payResult}, this, changeQuickRedirect, false, 29287, new Class[]{PayResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payResult}, this, changeQuickRedirect, false, 29287, new Class[]{PayResult.class}, Void.TYPE);
        } else {
            this.wechatPayWithoutPswGuide = payResult.getWechatPayWithoutPswGuide();
            if (this.wechatPayWithoutPswGuide != null) {
                this.url = this.wechatPayWithoutPswGuide.getGuideUrl();
            }

        }
    }

    public boolean isNotSuspended() {
        return this.notSuspended;
    }

    /**
     * Called when the pay reply needs no channel page; the payment is treated as done and closes
     * with status 1.
     */
    public void onPayNotNeeded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29304, new Class[0], Void.TYPE);
        } else {
            this.handlePayResultAndFinish(1);
        }

    }

    /**
     * Results are first offered to StatReporter; only those it does not take are handled here, for
     * SMS verification (22) and the routing web page (88).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 29266, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 29266, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            Analytics.logEvent("MTCashierActivity", "consumeActivityResult", "requestCode:" + requestCode);
            if (!StatReporter.getInstance().consumeActivityResult(requestCode, resultCode, data)) {
                if (requestCode == 22) {
                    // A successful SMS check returns new parameters and a pay result that go
                    // through the same handlePayResult path as a server pay reply.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        this.payParams = (PayParams) data.getSerializableExtra("pay_params");
                        PayResult payResult = (PayResult) data.getSerializableExtra("sms_pay_result");
                        this.handlePayResult(payResult);
                    } else if (resultCode == 342) {
                        this.handlePayResultAndFinish(1);
                    }
                } else if (requestCode == 88) {
                    if (resultCode == 10) {
                        this.onPaySuccess();
                    } else if (resultCode == 11) {
                        this.setResult(RESULT_CANCELED);
                        this.finish();
                    } else {
                        this.setResult(RESULT_CANCELED);
                        this.finish();
                    }
                }
            }
        }

    }

    /**
     * Back is reported first; if the base class throws while handling back, the activity is simply
     * finished instead.
     */
    @Override
    public final void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29279, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29279, new Class[0], Void.TYPE);
        } else {
            Analytics.reportMge(new String[]{this.getString(R.string.cashier__mge_cid_homepage), this.getString(R.string.cashier__mge_act_press_back_btn_homepage)});

            try {
                super.onBackPressed();
            } catch (Exception error) {
                this.finish();
            }

        }
    }

    /**
     * A fresh start reads the trade values from the launch URI, reports missing ones, starts
     * routing and shows the empty cashier fragment. A restore only brings back payParams and url
     * and reattaches the StatReporter listener. The outside-tap listener is set in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29260, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29260, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.cashier__layout_content);
            this.getSupportActionBar().hide();
            this.getWindow().setBackgroundDrawableResource(R.color.cashier__transparent);
            this.setContentView(R.layout.cashier__layout_content);
            // The query parameters are read on restore too, because only payParams and url are
            // saved in the bundle.
            Uri uri = this.getIntent().getData();
            if (null != uri) {
                this.tradeNo = uri.getQueryParameter("trade_number");
                this.payToken = uri.getQueryParameter("pay_token");
                this.callbackUrl = uri.getQueryParameter("callback_url");
                this.extraData = uri.getQueryParameter("extra_data");
                Analytics.setTradeNo(this.tradeNo);
            }

            // Routing, timing and the start report happen only on a fresh start, so rotation or
            // process restore does not send a second routing request.
            if (savedInstanceState == null) {
                this.startTime = System.currentTimeMillis();
                Analytics.report("b_eJyo9", "a", (new Analytics.StatParamsBuilder()).withDefaults().build());
                if (TextUtils.isEmpty(this.tradeNo)) {
                    Analytics.report("b_VHR5n", "a", (new Analytics.StatParamsBuilder()).withDefaults().put("message", "tradeNo empty").build());
                }

                if (TextUtils.isEmpty(this.payToken)) {
                    Analytics.report("b_VHR5n", "a", (new Analytics.StatParamsBuilder()).withDefaults().put("message", "payToken empty").build());
                }

                // Null means a first routing attempt with no failed flow.
                this.requestRouting(null);
                ABTestManagerHolder.getInstance().loadTests();
                this.showCashierFragment();
            } else {
                this.payParams = (PayParams) savedInstanceState.getSerializable("pay_params");
                this.url = savedInstanceState.getString("url");
                // the payment started before the cashier was made again reports here
                StatReporter.getInstance().setListener(this);
            }

            // Taps on the content area close the screen only when the base class allows closing on
            // outside taps.
            this.findViewById(R.id.content).setOnClickListener(view -> this.onContentClick(view));
        }
    }

    private void onContentClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 29310, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 29310, new Class[]{View.class}, Void.TYPE);
        } else if (this.canCloseOnOutsideClick(this)) {
            this.finish();
        }

    }

    /**
     * Closes with status 1 once the flow reports it is finished.
     */
    public void onPayFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29281, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29281, new Class[0], Void.TYPE);
        } else {
            this.handlePayResultAndFinish(1);
        }

    }

    /**
     * Clears everything that could call back into a finished activity: the destroyed flag, the
     * pending overload message, the analytics trade number, the countdown and the StatReporter
     * listener.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29264, new Class[0], Void.TYPE);
        } else {
            this.destroyed = true;
            this.timeoutHandler.removeMessages(2);
            Analytics.setTradeNo((String) null);
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }

            StatReporter.getInstance().setListener((StatReporter.PayResultListener) null);
            super.onDestroy();
        }
    }

    /**
     * A new intent that PayFlowUtils marks as a finish request closes the cashier with
     * RESULT_CANCELED; any other new intent only reaches the base class.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 29262, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 29262, new Class[]{Intent.class}, Void.TYPE);
        } else {
            super.onNewIntent(intent);
            if (PayFlowUtils.isFinishRequested(intent)) {
                this.setResult(RESULT_CANCELED);
                this.finish();
            }

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29276, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29276, new Class[0], Void.TYPE);
        } else {
            super.onResume();
        }

    }

    /**
     * Saves just payParams and url; onCreate reads them back under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 29263, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 29263, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            outState.putSerializable("pay_params", this.payParams);
            outState.putString("url", this.url);
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * After a restore that left a payment unconfirmed, one order query (62) is sent when the
     * screen starts again; the flag is cleared first so later starts do not repeat it.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29277, new Class[0], Void.TYPE);
        } else {
            super.onStart();
            if (this.restoreQueryPending) {
                this.restoreQueryPending = false;
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 62).queryOrder(this.tradeNo, this.payToken, "1");
            }
        }
    }

    /**
     * Order queries wait for window focus so they run once the activity is in front. If it already
     * has focus the query goes out now; otherwise onWindowFocusChanged sends it.
     */
    @Override
    public void onResumeQuery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29275, new Class[0], Void.TYPE);
        } else {
            this.queryPending = true;
            if (this.hasWindowFocus()) {
                this.queryOrderResult();
            }

        }
    }

    /**
     * Sends the waiting order query once the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Robust passes boolean arguments boxed as Byte
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29278, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29278, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            super.onWindowFocusChanged(hasFocus);
            if (hasFocus && this.queryPending) {
                this.queryOrderResult();
            }

        }
    }

    /**
     * Clears the waiting flag, then sends order query 63. A positive answer counts as success and
     * a negative one shows the timeout dialog.
     */
    private void queryOrderResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29274, new Class[0], Void.TYPE);
        } else {
            this.queryPending = false;
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, this, 63).queryOrder(this.tradeNo, this.payToken, "1");
        }

    }

    /**
     * Static accessors that let code outside this class body read the handler and trade values and
     * set notSuspended and couponShown; each setter returns the value it stored.
     */
    static Handler access$2500(MTCashierActivity x0) {
        return x0.timeoutHandler;
    }

    static boolean access$2600(MTCashierActivity x0, boolean x1) {
        return x0.notSuspended = x1;
    }

    static String access$2700(MTCashierActivity x0) {
        return x0.tradeNo;
    }

    static boolean access$2800(MTCashierActivity x0, boolean x1) {
        return x0.couponShown = x1;
    }

    static String access$2900(MTCashierActivity x0) {
        return x0.payToken;
    }

    static String access$3000(MTCashierActivity x0) {
        return x0.callbackUrl;
    }
}
