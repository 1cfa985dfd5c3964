package com.meituan.android.wallet.paymanager;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;
import com.meituan.android.wallet.paymanager.bean.Agreement;

/**
 * The agreement name on the no-password pay page: drawn in the link colour without underline, a
 * tap opens the agreement's page.
 */
public class AgreementSpan extends ClickableSpan {
    private final SetNoPassPayFragment fragment;
    private final int color;
    private final Agreement agreement;

    public AgreementSpan(SetNoPassPayFragment fragment, int color, Agreement agreement) {
        this.fragment = fragment;
        this.color = color;
        this.agreement = agreement;
    }

    @Override
    public void onClick(View widget) {
        if (fragment.getActivity() != null) {
            WebViewActivity.open(fragment.getActivity(), agreement.getAgreementUrl());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
