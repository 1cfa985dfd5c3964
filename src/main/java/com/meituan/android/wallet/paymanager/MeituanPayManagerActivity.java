/*
 * Builds the payment settings screen and runs the fingerprint payment switch through a chain of
 * server requests. onStart asks for the settings, and onRequestSuccess routes each reply by its
 * flow tag; the PAY_SETTINGS reply goes to updateViewsFromResponse, which picks the visible
 * entries and caches the no-password entry's visibility in SDK preferences for the next onCreate.
 * Tapping the switch while it is off sends an "enable" check whose approval opens
 * WalletConfirmPswActivity for result. While it is on, a confirmation dialog leads to a "disable"
 * check and then closeFingerprintPay. canRequestFingerprint is shared by both paths and blocks a
 * second check until the first one finishes or the screen starts again.
 */
package com.meituan.android.wallet.paymanager;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.paypassword.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.paycommon.lib.widgets.progressdialog.MTProgressDialog;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.wallet.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.paymanager.bean.PayHashInfo;
import com.meituan.android.wallet.paymanager.bean.PayPassResponse;
import com.meituan.android.wallet.paymanager.bean.TouchPayInfo;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.android.wallet.verifysms.WalletVerifySMSActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.Analytics;
import unnamed.CancelClickListeners;
import unnamed.DialogUtils;
import unnamed.DisableClickListeners;
import unnamed.FingerprintPayConfig;
import unnamed.FingerprintStatus;
import unnamed.FingerprintSupport;
import unnamed.OpenSettingsListeners;
import unnamed.PayConfigManager;
import unnamed.PayContext;
import unnamed.PayFlowUtils;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.SdkPreferences;
import unnamed.StringList;
import unnamed.SubscriberIdUtil;

/**
 * Payment settings screen: the password entries, the no-password-payment entry and the fingerprint
 * payment switch. Each request carries a flow tag that comes back in the PayContext callbacks.
 */
public class MeituanPayManagerActivity extends PayBaseActivity implements View.OnClickListener, PayContext {

    /**
     * Flow tag of the settings request sent from onStart; its success reply is a PayPassResponse.
     */
    private static final int PAY_SETTINGS = 0;
    /**
     * Flow tag of the "enable" fingerprint status check; its reply is a
     * WalletIsFingerprintPayAllowedResponse.
     */
    private static final int FINGERPRINT_PAY_START = 1;
    /**
     * Flow tag of the "disable" fingerprint status check sent from dismissAndDisableFingerprint,
     * not of a password screen; its reply type matches FINGERPRINT_PAY_START.
     */
    private static final int CONFIRM_PSW = 2;
    /**
     * Flow tag of closeFingerprintPay, which is sent only after a CONFIRM_PSW reply allows it; its
     * reply is a WalletOperateFingerprintPayResponse.
     */
    private static final int FINGERPRINT_PAY_CANCEL = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SDK preferences that hold the "IfShowNoPassIndex" flag, read in onCreate and written by
     * saveNoPassIndexVisibility.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Set to false just before an enable or disable check is sent. It is set back to true in
     * onStart and when either request ends with a final or error callback, so taps in between send
     * nothing.
     */
    private boolean canRequestFingerprint = true;
    /**
     * Mirror of the switch state. Only server replies and device enrollment set it, and onClick
     * uses it to choose between the disable dialog and the enable check.
     */
    private boolean fingerprintPayEnabled = false;
    /**
     * Last touch-pay block from the settings reply. It may still be null when the switch is
     * tapped, so the dialog texts in onClick fall back to local strings.
     */
    private TouchPayInfo touchPayInfo;
    /**
     * Lets onRequestStart show a progress dialog for the first request only, whatever its tag;
     * later settings reloads from onStart run without it.
     */
    @MTPayNeedToPersist
    private boolean firstLoad = true;

    /**
     * Process type from the touch-pay block, passed as "finger_type" to WalletConfirmPswActivity
     * when an enable check is approved; it stays 0 until a settings reply with touch-pay data
     * arrives.
     */
    private int fingerprintProcessType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Each method here first asks PatchProxy whether a redirect is registered for it. If one
        // is, the call is dispatched there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26242, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26242, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__password_index);
        getSupportActionBar().setTitle(R.string.wallet__user_admin_pay_password);
        findViewById(R.id.retrieve_password).setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);
        sharedPreferences = SdkPreferences.getSdkPreferences(this);
        // The cached flag from the previous settings reply decides the first layout, so the
        // no-password entry does not flicker before the server answers; updateViewsFromResponse
        // overrides it later.
        if (sharedPreferences.getBoolean("IfShowNoPassIndex", false)) {
            findViewById(R.id.pay_without_password).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pay_without_password).setVisibility(View.GONE);
            findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
        }
        findViewById(R.id.pay_without_password).setOnClickListener(this);
        findViewById(R.id.fingerprint_pay_checkbox).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26250, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26250, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Cleared on every start so a check left pending while the screen was hidden cannot keep
        // the switch locked.
        canRequestFingerprint = true;
        // Reloads the settings on every start, including the return from WalletConfirmPswActivity.
        // That reload is how the switch shows a newly enabled state, because the enable path never
        // sets fingerprintPayEnabled itself.
        RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, PAY_SETTINGS)
                .getMTPaySettingInfo(SubscriberIdUtil.getSubscriberId2(MeituanPayManagerActivity.this), FingerprintStatus.getHardwareFlag(),
                        FingerprintPayConfig.getPaySettingKey(), FingerprintSupport.getFingerprintFlags(this) + "", PayConfigManager.getProvider().getToken());
    }

    @Override
    public void onRequestFinal(final int flowTag) {
        if (PatchProxy.isSupport(new Object[]{flowTag}, this, changeQuickRedirect, false, 26246, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flowTag}, this, changeQuickRedirect, false, 26246, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the two status checks release the lock; FINGERPRINT_PAY_CANCEL is sent after
        // CONFIRM_PSW has already released it.
        if(flowTag == FINGERPRINT_PAY_START || flowTag == CONFIRM_PSW){
            //指纹状态请求结束后重新允许发请求
            canRequestFingerprint = true;
        }
        hideProgress();
    }

    @Override
    public void onRequestError(final int flowTag, final Exception exception) {
        if (PatchProxy.isSupport(new Object[]{flowTag, exception}, this, changeQuickRedirect, false, 26245, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flowTag, exception}, this, changeQuickRedirect, false, 26245, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        if(flowTag == FINGERPRINT_PAY_START || flowTag == CONFIRM_PSW){
            //指纹状态请求结束后重新允许发请求
            canRequestFingerprint = true;
        }
        // Errors for any flow tag, including the settings load, go to the shared error handler
        // with WalletActivity as its target class.
        PayFlowUtils.showError(this, exception, WalletActivity.class);
    }

    @Override
    public void onRequestSuccess(final int flowTag, final Object result) {
        if (PatchProxy.isSupport(new Object[]{flowTag, result}, this, changeQuickRedirect, false, 26244, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flowTag, result}, this, changeQuickRedirect, false, 26244, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Dispatches on the tag passed to createService when each request was built; a reply with
        // any other tag is ignored.
        if (flowTag == PAY_SETTINGS) {
            updateViewsFromResponse((PayPassResponse) result);
        } else if (flowTag == FINGERPRINT_PAY_START) {
            WalletIsFingerprintPayAllowedResponse fingerprintPayAllowedResponse =
                    (WalletIsFingerprintPayAllowedResponse) result;
            // On approval the full response goes along as "fingerprintdata", and request code 4
            // ties the result back to the toast branch in onActivityResult.
            if(fingerprintPayAllowedResponse.isAllowed()){
                Intent intent = new Intent(MeituanPayManagerActivity.this, WalletConfirmPswActivity.class);
                intent.putExtra("finger_type",fingerprintProcessType);
                intent.putExtra("fingerprintdata",fingerprintPayAllowedResponse);
                startActivityForResult(intent,4);

            }else {
                // A refused check shows the server's reason with one default button; the switch
                // keeps its unchecked state because onClick already restored it.
                new PayDialog.Builder(this).setMessage(fingerprintPayAllowedResponse.getRejectDesc())
                        .setRightButton(getString(R.string.paycommon__alert_btn_default_text), CancelClickListeners.create())
                        .build().show();
            }

        } else if (flowTag == CONFIRM_PSW) {
            WalletIsFingerprintPayAllowedResponse fingerprintPayAllowedResponse =
                    (WalletIsFingerprintPayAllowedResponse) result;
            // An approved disable check goes on to the actual close request, tagged
            // FINGERPRINT_PAY_CANCEL so its reply lands in the last branch below.
            if (fingerprintPayAllowedResponse.isAllowed()) {
                RequestServiceFactory.getInstance()
                        .createService(RequestEnvironment.current(), WalletRequestService.class, this, FINGERPRINT_PAY_CANCEL).closeFingerprintPay(PayConfigManager.getProvider().getToken());
            } else {
                new PayDialog.Builder(this).setMessage(fingerprintPayAllowedResponse.getRejectDesc())
                        .setRightButton(getString(R.string.paycommon__alert_btn_default_text), CancelClickListeners.create())
                        .build()
                        .show();
            }

        }else if (flowTag == FINGERPRINT_PAY_CANCEL) {
            WalletOperateFingerprintPayResponse operateFingerprintPayResponse =
                    (WalletOperateFingerprintPayResponse) result;
            // Only a successful close clears the flag in FingerprintPayConfig as well as locally;
            // on failure the switch is put back to on. Either way the server message is used when
            // it is not empty, otherwise a local string.
            if (operateFingerprintPayResponse.isSuccess()) {
                //关闭成功
                FingerprintPayConfig.setFingerprintPayEnabled(false);
                fingerprintPayEnabled = false;
                DialogUtils.showToast(this, TextUtils.isEmpty(operateFingerprintPayResponse.getMessage()) ?
                        getResources().getString(R.string.wallet__has_suspend_fingerprintpay) : operateFingerprintPayResponse.getMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else {
                //关闭失败
                fingerprintPayEnabled = true;
                DialogUtils.showToast(this, TextUtils.isEmpty(operateFingerprintPayResponse.getMessage()) ?
                        getResources().getString(R.string.wallet__fail_to_close_fingerprintpay) : operateFingerprintPayResponse.getMessage(), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintPayEnabled);
        }
    }

    /**
     * Applies one settings reply to the three parts of the screen and collects the title of each
     * entry it shows into viewTitles for the view report at the end. A null reply leaves the
     * screen as it is and reports nothing.
     */
    public void updateViewsFromResponse(final PayPassResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 26248, new Class[]{PayPassResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 26248, new Class[]{PayPassResponse.class}, Void.TYPE);
            return;
        }
        if (response == null) {
            return;
        }
        StringList viewTitles = new StringList();
        // The no-password entry shows only when the reply has that block and its ifShow flag is
        // set. Tip and content replace the layout text only when not empty, and the result is
        // cached for the next onCreate.
        if (response.getNoPassPay() != null && response.getNoPassPay().ifShow()) {
            findViewById(R.id.pay_without_password).setVisibility(View.VISIBLE);
            viewTitles.add(getString(R.string.wallet__set_no_pass_pay_entrance));
            if (!TextUtils.isEmpty(response.getNoPassPay().getTip())) {
                ((TextView) findViewById(R.id.pay_without_password_desc)).setText(response.getNoPassPay().getTip());
            }
            if (!TextUtils.isEmpty(response.getNoPassPay().getContent())) {
                findViewById(R.id.pay_without_password_content).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.pay_without_password_content)).setText(response.getNoPassPay().getContent());
            }
            saveNoPassIndexVisibility(response.getNoPassPay().ifShow());
        } else {
            // A missing block or a false ifShow hides both the entry and its content line and
            // caches false, so the next onCreate starts hidden.
            findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
            findViewById(R.id.pay_without_password).setVisibility(View.GONE);
            findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
            saveNoPassIndexVisibility(false);
        }
        // The fingerprint switch needs both a touch-pay block and device hardware support;
        // otherwise its container and description are hidden, and touchPayInfo and
        // fingerprintProcessType keep any earlier values.
        if (response.getTouchPay() != null && FingerprintStatus.isHardwareSupported()) {
            touchPayInfo = response.getTouchPay();
            fingerprintProcessType = touchPayInfo.getFingerprintProcess();
            findViewById(R.id.fingerprint_pay_container).setVisibility(View.VISIBLE);
            viewTitles.add(getString(R.string.wallet__fingerprintPay));
            if (!TextUtils.isEmpty(touchPayInfo.getContent())) {
                findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.fingerprint_pay_desc_text)).setText(touchPayInfo.getContent());
            }
            if (!TextUtils.isEmpty(touchPayInfo.getTitle())) {
                ((TextView) findViewById(R.id.fingerprint_pay_text)).setText(touchPayInfo.getTitle());
            }
            fingerprintPayEnabled = touchPayInfo.isOpen();
            // Even if the server reports it open, the switch shows off when no fingerprint is
            // enrolled. For example, isOpen true with no enrolled finger gives an unchecked box,
            // and the next tap takes the enable branch.
            fingerprintPayEnabled = FingerprintStatus.isEnrolled() ? fingerprintPayEnabled : false;
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintPayEnabled);
        } else {
            findViewById(R.id.fingerprint_pay_container).setVisibility(View.GONE);
            findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.GONE);
        }
        PayHashInfo payHashInfo = response.getPayhashInfo();
        // Pay hash info in the reply switches the password part to a single set-password entry and
        // hides the modify and retrieve entries with their divider; without it the reverse layout
        // is shown.
        if (payHashInfo != null) {
            findViewById(R.id.modify_password).setVisibility(View.GONE);
            findViewById(R.id.retrieve_password).setVisibility(View.GONE);
            findViewById(R.id.setting_divider).setVisibility(View.GONE);
            View view = findViewById(R.id.set_passoword);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
            TextView textView = (TextView) findViewById(R.id.set_passoword_title);
            if (!TextUtils.isEmpty(payHashInfo.getTitle())) {
                textView.setText(payHashInfo.getTitle());
            }
            // Clears any mobile left from an earlier reply, so onClick passes null to
            // startSmsVerification and the no-mobile dialog shows instead of stale data.
            view.setTag(null);
            if (!TextUtils.isEmpty(payHashInfo.getMobile())) {
                view.setTag(payHashInfo.getMobile());
            }
            // Reports whatever the title view now holds: the server title when one was given,
            // otherwise the layout text.
            viewTitles.add(String.valueOf(textView.getText()));
        } else {
            findViewById(R.id.set_passoword).setVisibility(View.GONE);
            findViewById(R.id.modify_password).setVisibility(View.VISIBLE);
            findViewById(R.id.retrieve_password).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_divider).setVisibility(View.VISIBLE);
            viewTitles.add(getString(R.string.wallet_modify_password));
            viewTitles.add(getString(R.string.paycommon__password_retrieve_password_title));
        }
        // Sends one view event whose item map is built from the titles gathered above, in the
        // order the sections were handled.
        Analytics.report("b_XON3N", "支付设置数据展示",
                viewTitles.asItemMap(), Analytics.AnalyticsEventType.VIEW, null);
    }

    @Override
    public void onRequestStart(final int flowTag) {
        if (PatchProxy.isSupport(new Object[]{flowTag}, this, changeQuickRedirect, false, 26247, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{flowTag}, this, changeQuickRedirect, false, 26247, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The progress dialog shows for the first request of this instance and for every enable
        // check or close request. Settings reloads after the first and the disable check run
        // without it, and hideProgress in onRequestFinal runs for every tag.
        if (firstLoad || FINGERPRINT_PAY_START == flowTag || FINGERPRINT_PAY_CANCEL == flowTag) {
            showProgress(MTProgressDialog.ProgressType.DEFAULT);
        }
        firstLoad = false;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26243, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26243, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Holds the label of the tapped entry for the click report at the end; a view with any
        // other id reports an empty list.
        StringList gaValues = new StringList();
        if (v.getId() == R.id.retrieve_password) {
            gaValues.add("找回支付密码");
            RetrievePasswordActivity.start(this, 101);
        } else if (v.getId() == R.id.set_passoword) {
            gaValues.add("设置支付密码");
            // The tag is the mobile set in updateViewsFromResponse, or null when the reply had
            // none.
            startSmsVerification((String) v.getTag());
        } else if (v.getId() == R.id.modify_password) {
            gaValues.add("修改支付密码");
            Intent intent = new Intent(this, WalletConfirmPswActivity.class);
            intent.putExtra("modify_password", true);
            startActivity(intent);
        } else if (v.getId() == R.id.pay_without_password) {
            gaValues.add("小额免密");
            // The no-password entry opens the same password screen as modify, but without the
            // "modify_password" extra.
            startActivity(new Intent(MeituanPayManagerActivity.this, WalletConfirmPswActivity.class));
        } else if (v.getId() == R.id.fingerprint_pay_checkbox) {
            gaValues.add("指纹支付");
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintPayEnabled);
            if (fingerprintPayEnabled) {
                // Each dialog text comes from the touch-pay block when that block exists and the
                // field is not empty, otherwise from a local string.
                String dialogDesc = touchPayInfo != null
                                    && !TextUtils.isEmpty(touchPayInfo.getDisableDesc())
                                    ? touchPayInfo.getDisableDesc()
                        : getString(R.string.wallet__disable_fingerprintpay);
                String cancelBtnDesc = touchPayInfo != null
                                       && !TextUtils.isEmpty(touchPayInfo.getCancelButtonDesc())
                                       ? touchPayInfo.getCancelButtonDesc()
                        : getString(R.string.wallet__btn_cancel);
                String confirmBtnDesc = touchPayInfo != null
                                       && !TextUtils.isEmpty(touchPayInfo.getDisableButtonDesc())
                                       ? touchPayInfo.getDisableButtonDesc()
                        : getString(R.string.wallet__suspend_fingerprintpay);
                // Nothing is sent from this branch. The dialog cannot be dismissed by back or
                // outside taps, so the user has to choose; the disable request is left to the
                // right button's listener.
                new PayDialog.Builder(MeituanPayManagerActivity.this)
                        .setMessage(dialogDesc)
                        .setLeftButton(cancelBtnDesc, CancelClickListeners.create())
                        .setRightButton(confirmBtnDesc,
                                DisableClickListeners.create(MeituanPayManagerActivity.this))
                        .setCancelable(false)
                        .setDismissOnClick(true)
                        .build().show();
            } else {
                // With a finger enrolled, the server decides whether enabling is allowed. The lock
                // drops repeat taps until onRequestFinal or onRequestError runs for
                // FINGERPRINT_PAY_START.
                if (FingerprintStatus.isEnrolled()) {
                    //判断指纹是否可用, 请求服务端验证接口
                    if(canRequestFingerprint) {
                        canRequestFingerprint = false;
                        RequestServiceFactory.getInstance()
                                .createService(RequestEnvironment.current(), WalletRequestService.class, this, FINGERPRINT_PAY_START)
                                .getFingerprintPayStatus("enable", PayConfigManager.getProvider().getToken());
                    }
                } else {
                    // Hardware without an enrolled finger gets a dialog pointing to system
                    // settings. A device without the hardware gets no response at all, and the box
                    // stays unchecked.
                    if (FingerprintStatus.isHardwareSupported()) {
                        new PayDialog.Builder(MeituanPayManagerActivity.this).
                                setMessage(getString(R.string.wallet__please_go_to_setting_to_open_fingerprintpay))
                                .setLeftButton(getString(R.string.wallet__btn_cancel), CancelClickListeners.create())
                                .setRightButton(getString(R.string.wallet__go_to_setting),
                                        OpenSettingsListeners.create(MeituanPayManagerActivity.this))
                                .setCancelable(false)
                                .setDismissOnClick(true)
                                .build().show();
                    }
                }
            }
        }
        // One click event is reported per tap, after the chosen action has started.
        Analytics.report("b_CqhzJ",
                "点击支付设置", gaValues.asItemMap(),
                Analytics.AnalyticsEventType.VIEW, null);
    }

    /**
     * Starts SMS verification for the set-password entry when a mobile number is known; a null or
     * empty number shows a dialog instead.
     */
    private void startSmsVerification(final String mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, 26253, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, 26253, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(this, WalletVerifySMSActivity.class);
            intent.putExtra("phone", mobile);
            startActivity(intent);
        } else {
            new PayDialog.Builder(this).setMessage(getString(R.string.wallet__text_no_mobile_password)).build().show();
        }
    }

    /**
     * Caches whether the no-password entry should show, under the same key onCreate reads. apply()
     * writes in the background, so the call returns before the value reaches disk.
     */
    private void saveNoPassIndexVisibility(final boolean visible) {
        // The boolean is handed to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26249, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26249, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IfShowNoPassIndex", visible);
        editor.apply();
    }

    //处理指纹支付部分，关闭指纹支付
    public static void disableFingerprintFromDialog(MeituanPayManagerActivity meituanPayManagerActivity,Dialog dialog) {
        meituanPayManagerActivity.dismissAndDisableFingerprint(dialog);
    }

    /**
     * Static entry point that dismisses the given dialog and opens system settings on the given
     * activity, reaching the private method from outside the instance.
     */
    public static void openSettingsFromDialog(MeituanPayManagerActivity meituanPayManagerActivity,Dialog dialog) {
        meituanPayManagerActivity.dismissAndOpenSettings(dialog);
    }

    /**
     * Dismisses first, so the dialog is gone before the settings screen comes up.
     */
    private void dismissAndOpenSettings(Dialog dialog) {
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 26254, new Class[]{Dialog.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dialog},this,changeQuickRedirect,false,26254,new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        openSystemSettings();
    }

    private void openSystemSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26252, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26252, new Class[0], Void.TYPE);
            return;
        }
        // Opens the top-level system settings screen rather than a fingerprint-specific page, so
        // the user has to find enrollment there.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * Runs once the disable dialog is confirmed: it dismisses the dialog, then sends the "disable"
     * check under the CONFIRM_PSW tag unless another check is still pending. If one is pending,
     * the confirmation is dropped and the switch stays on.
     */
    private void dismissAndDisableFingerprint(Dialog dialog) {
        if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 26255, new Class[]{Dialog.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 26255, new Class[]{Dialog.class}, Void.TYPE);
        }else{
            dialog.dismiss();
            if(canRequestFingerprint){
                canRequestFingerprint = false;
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, CONFIRM_PSW)
                        .getFingerprintPayStatus("disable", PayConfigManager.getProvider().getToken());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 26251, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 26251, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the enable flow started from onRequestSuccess. A missing intent or
        // extra leaves result empty or null, and TextUtils.isEmpty covers both, so the local
        // success or failure text is used.
        if(requestCode == 4) {
            String result = "";
            if(data != null){
                result = data.getStringExtra("fingerprint_pay_result");
            }
            // Result code 1 shows a success toast and 2 an exception toast; any other code for
            // request 4 shows nothing.
            if (resultCode == 1) {
                result = TextUtils.isEmpty(result) ? getString(R.string.mpay__open_fingerprint_success) : result;
                DialogUtils.showToast(this,result, DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            }else if (resultCode == 2){
                result = TextUtils.isEmpty(result) ? getString(R.string.mpay__open_fingerprint_fail) : result;
                DialogUtils.showToast(this,result, DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
        }
        // Checked for every request code, including results from RetrievePasswordActivity and the
        // enable flow, and hands control to finishOrStart with WalletActivity.
        if (resultCode == 1111) {
            PayFlowUtils.finishOrStart(this, WalletActivity.class);
        }
    }

}
