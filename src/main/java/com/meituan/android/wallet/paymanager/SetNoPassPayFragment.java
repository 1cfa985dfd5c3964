package com.meituan.android.wallet.paymanager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.bean.Agreement;
import com.meituan.android.wallet.paymanager.bean.FeedbackItem;
import com.meituan.android.wallet.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.wallet.paymanager.bean.UserFeedback;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.DialogUtils;
import unnamed.PayContext;
import unnamed.PayException;
import unnamed.ListUtils;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.PayFlowUtils;
import unnamed.SubscriberIdUtil;

/**
 * 免密支付及闪付设置页面
 */

public class SetNoPassPayFragment extends PayBaseFragment implements View.OnClickListener, PayContext {

    public static ChangeQuickRedirect patchRedirect;
    private WalletNoPswPayIdentifyResponse identifyResponse;

    /**
     * Current switch states on this page. The opening states stay in identifyResponse and are
     * compared against them when submitting.
     */
    private boolean noPassOn;
    private boolean flashPayOpen;

    private int noPassQuota=0;

    private int selectedQuota;

    private CheckBox noPassCheckBox;
    private TextView descText;
    private LinearLayout quoteContainer;
    private CheckBox flashPayCheckBox;
    private TextView flashPayDescText;
    private Dialog feedbackDialog;
    private Button submitButton;

    @MTPayNeedToPersist
    public boolean submitted =false;

    private int noPassAction;

    /**
     * -1 means no feedback item is picked.
     */
    private int feedbackId =-1;
    private int selectedFeedbackPosition =-1;

    public SetNoPassPayFragment() {
    }

    public static SetNoPassPayFragment newInstance(WalletNoPswPayIdentifyResponse response) {
        if (PatchProxy.isSupport(new Object[]{response},null, patchRedirect,true,26208,new Class[]{WalletNoPswPayIdentifyResponse.class},SetNoPassPayFragment.class)){
            return (SetNoPassPayFragment)PatchProxy.accessDispatch(new Object[]{response},null,patchRedirect,true,26208,new Class[]{WalletNoPswPayIdentifyResponse.class},SetNoPassPayFragment.class);
        }else {
            SetNoPassPayFragment fragment = new SetNoPassPayFragment();
            Bundle bundle = new Bundle();
            // The key must match the one read back in onCreate.
            bundle.putSerializable("PswVerifyResponse", response);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState},this, patchRedirect,false,26209,new Class[]{Bundle.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,patchRedirect,false,26209,new Class[]{Bundle.class},Void.TYPE);
            return;
        }else {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                identifyResponse = (WalletNoPswPayIdentifyResponse) getArguments().getSerializable("PswVerifyResponse");
            }
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater,container,savedInstanceState},this, patchRedirect,false,26210,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class)){
            return (View)PatchProxy.accessDispatch(new Object[]{inflater,container,savedInstanceState},this,patchRedirect,false,26210,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        }else {
            return inflater.inflate(R.layout.wallet__set_no_pass_pay_fragment, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view,savedInstanceState},this, patchRedirect,false,26211,new Class[]{View.class,Bundle.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view,savedInstanceState},this,patchRedirect,false,26211,new Class[]{View.class,Bundle.class},Void.TYPE);
        }else {
            super.onViewCreated(view, savedInstanceState);
            // Without a response from the arguments, no view is set up and no listeners are
            // attached.
            if (identifyResponse != null) {
                noPassCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
                descText = (TextView) view.findViewById(R.id.desc_text);
                quoteContainer = (LinearLayout) view.findViewById(R.id.quote_item_container);
                flashPayCheckBox = (CheckBox) view.findViewById(R.id.flash_pay_checkbox);
                flashPayDescText = (TextView) view.findViewById(R.id.flash_pay_desc_text);
                initNoPassSwitch();
                setupFlashPay(view);
                // Must run after initNoPassSwitch, which sets selectedQuota from the default quota
                // and sets noPassOn. Run earlier, no button would match and all would show
                // unselected.
                addQuotaButtons(selectedQuota);
                addAgreements(view);
            }
            return;
        }
    }

    private void setupFlashPay(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26214, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 26214, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // With no flash pay data, or the flag off, the section is hidden. flashPayOpen then stays
        // false and no listener is attached.
        if (identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.flash_pay_text)).setText(identifyResponse.getFlashPay().getMessage());
            flashPayOpen = identifyResponse.getFlashPay().isFlashPayOpen();
            flashPayCheckBox.setChecked(flashPayOpen);
            flashPayCheckBox.setOnClickListener(this::onFlashPayToggle);
            updateFlashPayText();
        } else {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.GONE);
        }
    }

    private void initNoPassSwitch() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26212, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26212, new Class[0], Void.TYPE);
        } else {
            // Sizes the checkbox to the switch image's own width so the image is not stretched.
            noPassCheckBox.getLayoutParams().width = getResources().getDrawable(R.drawable.paycommon__set_no_pass_checked).getIntrinsicWidth();
            selectedQuota = identifyResponse.getDefaultQuota();
            noPassOn = identifyResponse.isNoPassOn();
            noPassCheckBox.setChecked(noPassOn);
            noPassCheckBox.setOnClickListener(this::onNoPassSwitchClick);
            // Runs after setChecked because updateTipText picks on- or off-text from the checkbox
            // state.
            updateTipText(identifyResponse.getDefaultQuota());
        }
    }

    private void addAgreements(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26216, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 26216, new Class[]{View.class}, Void.TYPE);
        } else if (identifyResponse.getAgreements() != null && identifyResponse.getAgreements().size() > 0) {
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.content);
            for (Agreement agreement : identifyResponse.getAgreements()) {
                // Null entries in the agreement list are skipped.
                if (agreement != null) {
                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setGravity(Gravity.CENTER);
                    TextView textView = new TextView(getActivity());
                    bindAgreement(textView, agreement);
                    ll.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((ViewGroup.MarginLayoutParams) params).setMargins(DensityUtils.dpToPx(getContext(), 15), 8, DensityUtils.dpToPx(getContext(), 15), 0);
                    layout.addView(ll, params);
                }
            }
        }
    }

    private void bindAgreement(TextView textView, Agreement agreement) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{textView, agreement}, this, changeQuickRedirect, false, 26228, new Class[]{TextView.class, Agreement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView, agreement}, this, patchRedirect, false, 26228, new Class[]{TextView.class, Agreement.class}, Void.TYPE);
        } else if (agreement != null && textView != null) {
            int index = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(agreement.getAgreementPrefix())) {
                index = agreement.getAgreementPrefix().length();
                builder.append(agreement.getAgreementPrefix());
            }
            int length = 0;
            if (!TextUtils.isEmpty(agreement.getAgreementName())) {
                length = agreement.getAgreementName().length();
                builder.append(agreement.getAgreementName());
            }
            // 协议名称部分可点击
            ClickableSpan span = new AgreementSpan(this, getResources().getColor(R.color.wallet__set_no_pass_url), agreement);
            textView.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The span covers only the name, which follows the prefix. With a 4-character prefix
            // and a 6-character name it spans 4 to 10. An empty name gives a zero-length span.
            builder.setSpan(span, index, length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan never gets taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Transparent highlight hides the tap background on the link.
            textView.setHighlightColor(getResources().getColor(R.color.wallet__transparent));
            textView.setText(builder);
        }
    }

    private void addQuotaButtons(int selectedQuota) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(selectedQuota)}, this, changeQuickRedirect, false, 26219, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectedQuota)}, this, patchRedirect, false, 26219, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (identifyResponse.getQuotas() != null && identifyResponse.getQuotas().length != 0) {
            int[] items = identifyResponse.getQuotas();
            // 最多展示 4 个额度选项
            int count = Math.min(4, items.length);
            for (int i = 0; i < count; i++) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__quote_button, null);
                ImageView imgView = (ImageView) v.findViewById(R.id.quote);
                // The quota is kept as an Integer tag. onClick and updateQuotaButtons read it
                // back, so every child of quoteContainer must carry one.
                v.setTag(items[i]);
                TextView textView = (TextView) v.findViewById(R.id.quota_text);
                // Selection uses the opening server state, while text colour uses noPassOn. The
                // two are equal here because initNoPassSwitch has just copied one into the other.
                if (identifyResponse.isNoPassOn() && items[i] == selectedQuota) {
                    imgView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                    textView.setTextColor(getResources().getColor(R.color.paycommon__white));
                } else {
                    imgView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
                    if (!noPassOn) {
                        textView.setTextColor(getResources().getColor(R.color.paycommon__white));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
                    }
                }
                textView.setText(getString(R.string.wallet__set_no_pass_pay_quota, items[i]));
                v.setOnClickListener(this);
                // Width 0 with weight 1 splits the row evenly, for example 4 buttons at a quarter
                // each.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getActivity(), 0), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                quoteContainer.addView(v, params);
            }
        }

    }

    private void updateQuotaButtons(int selectedQuota) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(selectedQuota)}, this, changeQuickRedirect, false, 26221, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectedQuota)}, this, patchRedirect, false, 26221, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            for (int i = 0; i < quoteContainer.getChildCount(); i++) {
                // Each child is cast to FrameLayout, so the quote button layout's root must stay a
                // FrameLayout and the container must hold nothing else.
                FrameLayout frameLayout = (FrameLayout) quoteContainer.getChildAt(i);
                ImageView imgView = (ImageView) frameLayout.findViewById(R.id.quote);
                TextView textView = (TextView) frameLayout.findViewById(R.id.quota_text);
                // Only one button, the one whose tag equals selectedQuota, is drawn as pressed,
                // and only while no-pass is on. When off, all are unpressed with white text.
                if (noPassOn && ((Integer) frameLayout.getTag()).intValue() == selectedQuota) {
                    imgView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                    textView.setTextColor(getResources().getColor(R.color.paycommon__white));
                } else {
                    if (!noPassOn) {
                        textView.setTextColor(getResources().getColor(R.color.paycommon__white));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
                    }
                    imgView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
                }
            }
        }

    }

    private void updateTipText(int quota) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(quota)}, this, changeQuickRedirect, false, 26218, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(quota)}, this, patchRedirect, false, 26218, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (noPassCheckBox.isChecked()) {
            if (identifyResponse.getNoPassOnInfo() != null && !TextUtils.isEmpty(identifyResponse.getNoPassOnInfo().getTipHead()) && !TextUtils.isEmpty(identifyResponse.getNoPassOnInfo().getTipTail())) {
                // Builds the tip as head + quota + tail. With head "A", quota 500 and tail "B" the
                // text is "A500B". If either part is empty, the old text stays.
                String desc = identifyResponse.getNoPassOnInfo().getTipHead() + quota + identifyResponse.getNoPassOnInfo().getTipTail();
                descText.setText(desc);
            }
        } else if (!TextUtils.isEmpty(identifyResponse.getNoPassOffInfo())) {
            descText.setText(identifyResponse.getNoPassOffInfo());
        }
    }

    private void updateFlashPayText() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26217, new Class[0], Void.TYPE);
        } else if (identifyResponse.getFlashPay() != null) {
            if (flashPayCheckBox.isChecked()) {
                flashPayDescText.setText(identifyResponse.getFlashPay().getOpenContent());
            } else {
                flashPayDescText.setText(identifyResponse.getFlashPay().getCloseContent());
            }
        }

    }

    @Override
    public void onClick(View v) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26220, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26220, new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.quote_wrap) {
            // Quota taps do nothing while no-pass is off or when the tapped quota is already
            // selected.
            if (noPassOn && ((Integer) v.getTag()).intValue() != selectedQuota) {
                selectedQuota = ((Integer) v.getTag()).intValue();
                updateQuotaButtons(selectedQuota);
                updateTipText(selectedQuota);
            }
        }
    }

    private void toggleNoPassPay() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26213, new Class[0], Void.TYPE);
            return;
        }
        // Turning no-pass on also turns flash pay on, whether or not the flash pay section is
        // shown.
        if (!noPassOn) {
            noPassOn = true;
            noPassCheckBox.setChecked(true);
            updateQuotaButtons(selectedQuota);
            updateTipText(selectedQuota);
            flashPayCheckBox.setChecked(true);
            flashPayOpen = true;
            updateFlashPayText();
            return;
        }
        // 闪付开启时关闭免密需要先确认
        if (flashPayOpen && identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
            // The click has already unchecked the box, so it is re-checked while the dialog is up.
            // Only the dialog's close button, through disableNoPassPay, turns it off.
            noPassCheckBox.setChecked(true);
            new PayDialog.Builder(getActivity()).
                    setMessage(getString(R.string.wallet__close_no_psw_alert)).
                    setLeftButton(getString(R.string.wallet__keep_using), SetNoPassPayFragment::dismissDialog).
                    setRightButton(getString(R.string.wallet__close), this::disableNoPassPay).
                    setCancelable(false).setDismissOnClick(true).create().show();
            return;
        }
        // updateTipText reads the checkbox, so the box must be set before the text is rebuilt.
        noPassCheckBox.setChecked(false);
        noPassOn = false;
        updateQuotaButtons(selectedQuota);
        updateTipText(selectedQuota);
    }

    private void finishActivity() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26227, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26227, new Class[0], Void.TYPE);
        } else {
            getActivity().finish();
        }

    }

    @Override
    public boolean isInterceptBackPress() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26222, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26222, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (submitted) {
            return submitted;
        } else {
            // Works out the no-pass action by comparing the state the page opened with
            // (identifyResponse) against the current switch and quota. Codes: 1 opens, 2 changes
            // the quota, 3 closes. needSubmit starts true and is cleared only when no-pass is
            // unchanged.
            boolean needSubmit = true;
            // noPassAction: 1 开启, 2 修改额度, 3 关闭
            if (identifyResponse.isNoPassOn() && !noPassOn) {
                noPassAction = 3;
            } else if (identifyResponse.isNoPassOn() && noPassOn && identifyResponse.getDefaultQuota() != selectedQuota) {
                noPassAction = 2;
                noPassQuota = selectedQuota;
            } else if (!identifyResponse.isNoPassOn() && noPassOn) {
                noPassAction = 1;
                noPassQuota = selectedQuota;
            } else if (identifyResponse.isNoPassOn()) {
                noPassAction = 1;
                noPassQuota = identifyResponse.getDefaultQuota();
                needSubmit = false;
            } else {
                noPassAction = 3;
                noPassQuota = 0;
                needSubmit = false;
            }
            boolean flashPayAction = false;
            // Flash pay counts only when its section is shown. A change in its state forces a
            // request even when no-pass is unchanged. flashPayAction holds the wanted final state,
            // not whether it changed.
            if (identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
                if (identifyResponse.getFlashPay().isFlashPayOpen() && !flashPayOpen) {
                    needSubmit = true;
                    flashPayAction = false;
                } else if (!identifyResponse.getFlashPay().isFlashPayOpen() && flashPayOpen) {
                    needSubmit = true;
                    flashPayAction = true;
                } else if (identifyResponse.getFlashPay().isFlashPayOpen()) {
                    flashPayAction = true;
                } else {
                    flashPayAction = false;
                }
            }

            if (needSubmit) {
                // Flash pay section is hidden, so its argument is sent as null. When getFlashPay()
                // itself is null the else branch runs instead and sends "0", because
                // flashPayAction stays false.
                if (identifyResponse.getFlashPay()!= null && !identifyResponse.getFlashPay().isShowFlashPay()){
                    // Request code 0 sends the result back to onRequestSuccess, onRequestError and
                    // onRequestFinal.
                    RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, 0).setNoPassPay(noPassAction +"",noPassQuota +"",identifyResponse.getDefaultQuota()+"", SubscriberIdUtil.getSubscriberId2(getActivity()),null);
                }else {
                    RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, 0).setNoPassPay(noPassAction + "", noPassQuota + "", identifyResponse.getDefaultQuota() + "", SubscriberIdUtil.getSubscriberId2(getActivity()), (flashPayAction ? "1" : "0"));
                }
            } else {
                // Nothing to send, so the screen closes straight away. In the request case it
                // closes in onRequestFinal instead.
                finishActivity();
            }

            // Set on both paths. A later call then returns true without sending again, and the
            // persist annotation keeps this across recreation.
            submitted = true;

            return true;
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 26225, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 26225, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the settings request (code 0) closes the screen. The feedback request (code 102)
        // only shows the closed-flash-pay toast.
        if (requestCode == 0) {
            finishActivity();
        }
        if (requestCode == 102) {
            DialogUtils.showToast((Context) getActivity(), (Object) getString(R.string.wallet__close_flash_pay_toast));
        }
        hideProgress();
    }

    @Override
    public void onRequestStart(int requestCode) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 26226, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 26226, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            updateQuotaButtons(selectedQuota);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false, 26223, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), data}, this, patchRedirect, false, 26223, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (requestCode == 0) {
            // Code 0 is always the setNoPassPay request, so the data is cast to its response type.
            SetNoPassPayResponse resp = (SetNoPassPayResponse) data;
            DialogUtils.showToast(getActivity(), resp.getMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            return;
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception e) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), e}, this, changeQuickRedirect, false, 26224, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), e}, this, patchRedirect, false, 26224, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // A level-1 PayException from the settings request is shown as a toast and the screen
        // stays. Every other error goes to the shared error flow.
        if (requestCode == 0 && e instanceof PayException && ((PayException) e).getLevel() == 1) {
            DialogUtils.showToast(getActivity(), e.getMessage(), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            return;
        }
        PayFlowUtils.showError(getActivity(), e, WalletActivity.class);
    }

    private void onFlashPayToggle(View v) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26232, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26232, new Class[]{View.class}, Void.TYPE);
        } else if (noPassOn) {
            if (flashPayOpen) {
                // The click has already unchecked the box. It stays checked until the user
                // confirms in the dialog, and closeFlashPay does the unchecking.
                flashPayCheckBox.setChecked(true);
                new PayDialog.Builder(getActivity()).
                        setMessage(getString(R.string.wallet__close_flash_pay_alert)).
                        setLeftButton(getString(R.string.wallet__keep_using), SetNoPassPayFragment::dismissFlashPayDialog).
                        setRightButton(getString(R.string.wallet__close), this::closeFlashPay).
                        setCancelable(false).setDismissOnClick(true).create().show();
            } else {
                // The click has already checked the box. It is set again so the view and
                // flashPayOpen agree.
                flashPayCheckBox.setChecked(true);
                Analytics.reportMge(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_open_flashpay));
                flashPayOpen = true;
                updateFlashPayText();
                DialogUtils.showToast((Context) getActivity(), (Object) getString(R.string.wallet__open_flash_pay_toast));
            }
        } else {
            // 未开启免密时不能开启闪付
            flashPayCheckBox.setChecked(false);
            // Keeps the state consistent: with no-pass off, flash pay is forced off and the box is
            // unchecked again.
            flashPayOpen = false;
            updateFlashPayText();
            DialogUtils.showToast((Context) getActivity(), (Object) getString(R.string.wallet__open_flash_pay_fail_toast));
        }
    }

    private void showFeedbackDialog(UserFeedback userFeedback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{userFeedback}, this, changeQuickRedirect, false, 26215, new Class[]{UserFeedback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userFeedback}, this, patchRedirect, false, 26215, new Class[]{UserFeedback.class}, Void.TYPE);
        } else if (userFeedback != null) {

            View content = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__feeback_dialog, null);
            feedbackDialog = new Dialog(getActivity(), R.style.wallet__TransparentDialog);
            TextView title = (TextView) content.findViewById(R.id.title);
            title.setText(userFeedback.getTip());
            submitButton = (Button) content.findViewById(R.id.submit);
            submitButton.setOnClickListener(this::submitFeedback);
            ImageView closeImage = (ImageView) content.findViewById(R.id.close_btn);
            closeImage.setOnClickListener(this::closeFeedback);

            LinearLayout listContainer = (LinearLayout) content.findViewById(R.id.content);
            ListView listView = new MyListView(this, getActivity());
            listContainer.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // The list comes from identifyResponse's feedback, not from the userFeedback argument.
            // closeFlashPay passes the same object. With an empty list no adapter is set.
            if (!ListUtils.isEmpty(identifyResponse.getFlashPay().getUserFeedback().getSelectList())) {
                listView.setAdapter(new FeedbackAdapter(this, getActivity(), identifyResponse.getFlashPay().getUserFeedback().getSelectList()));
            }

            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setDivider(getResources().getDrawable(R.drawable.wallet__padding_divider));
            listView.setOnItemClickListener(this::onFeedbackItemSelected);

            // The dialog cannot be cancelled by back or an outside touch. Only the submit and
            // close buttons dismiss it, and each of them sends a feedback request.
            feedbackDialog.setCancelable(false);
            feedbackDialog.setCanceledOnTouchOutside(false);
            feedbackDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            feedbackDialog.show();
        }

    }

    private void onFeedbackItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 26229, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 26229, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Records the chosen item. Submit becomes usable only after a pick, and the adapter is
            // told to redraw its rows.
            feedbackId = ((FeedbackItem) (parent.getAdapter().getItem(position))).getId();
            submitButton.setEnabled(true);
            selectedFeedbackPosition = position;
            ((FeedbackAdapter) parent.getAdapter()).notifyDataSetChanged();
        }

    }

    private void submitFeedback(View content) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 26231, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, 26231, new Class[]{View.class}, Void.TYPE);
        } else {

            if (feedbackDialog != null) {
                feedbackDialog.dismiss();
            }
            // The request is sent only when an item was picked; -1 means none. Both fields are
            // then reset for the next dialog.
            if (feedbackId > -1) {
                RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, 102).sendUserFeedback("" + feedbackId, identifyResponse.getFlashPay().getUserFeedback().getType());
            }
            selectedFeedbackPosition = -1;
            feedbackId = -1;
            Analytics.reportMge(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_submit_feedback));

        }

    }

    private void closeFeedback(View content) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 26230, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, 26230, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        // Closing the dialog still reports feedback, with "0" as the id.
        RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), WalletRequestService.class, this, 102).sendUserFeedback("0", identifyResponse.getFlashPay().getUserFeedback().getType());
        selectedFeedbackPosition = -1;
        feedbackId = -1;
        Analytics.reportMge(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_close_feedback));
    }

    /**
     * Confirmed close from the dialog. It clears no-pass and flash pay together, since flash pay
     * cannot stay on without no-pass.
     */
    private void disableNoPassPay(Dialog dialog) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 26235, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 26235, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        noPassOn = false;
        noPassCheckBox.setChecked(false);
        updateQuotaButtons(selectedQuota);
        updateTipText(selectedQuota);
        flashPayCheckBox.setChecked(false);
        flashPayOpen = false;
        updateFlashPayText();

    }

    private void closeFlashPay(Dialog dismissDialog) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{dismissDialog}, this, changeQuickRedirect, false, 26233, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dismissDialog}, this, patchRedirect, false, 26233, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dismissDialog != null) {
            dismissDialog.dismiss();
        }
        flashPayCheckBox.setChecked(false);
        Analytics.reportMge(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_close_flashpay));
        flashPayOpen = false;
        updateFlashPayText();
        // With feedback needed, the closed toast comes later from onRequestFinal for request
        // 102. Otherwise it shows now.
        if (identifyResponse.getFlashPay().isNeedUserFeedBack()) {
            Analytics.reportMge(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_show_feedback_dialog));
            showFeedbackDialog(identifyResponse.getFlashPay().getUserFeedback());
        } else {
            DialogUtils.showToast((Context) getActivity(), (Object) getString(R.string.wallet__close_flash_pay_toast));
        }

    }

    private static void dismissFlashPayDialog(Dialog dismissDialog) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{dismissDialog}, null, changeQuickRedirect, true, 26234, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dismissDialog}, null, patchRedirect, true, 26234, new Class[]{Dialog.class}, Void.TYPE);
        } else if (dismissDialog != null) {
            dismissDialog.dismiss();
        }

    }

    private static void dismissDialog(Dialog dialog) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, true, 26236, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, 26236, new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }

    }

    private void onNoPassSwitchClick(View v) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26237, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26237, new Class[]{View.class}, Void.TYPE);
        } else {
            toggleNoPassPay();
        }

    }

    /**
     * The feedback row the user picked, -1 for none; FeedbackAdapter highlights it.
     */
    int getSelectedFeedbackPosition() {
        return selectedFeedbackPosition;
    }
}
