package com.meituan.android.wallet.index;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.widget.banner.BannerView;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.wallet.index.bean.BaseFunction;
import com.meituan.android.wallet.index.bean.SettingInfo;
import com.meituan.android.wallet.index.bean.WalletBannerItem;
import com.meituan.android.wallet.index.bean.WalletInfo;
import com.meituan.android.wallet.retrofit.WalletRequests;

import unnamed.PayContext;
import unnamed.PayFlowUtils;
import unnamed.RootChecker;
import unnamed.ServiceAdapter;
import unnamed.UrlOpener;
import unnamed.WalletBannerHelper;

/**
 * The wallet home, where the wallet's flows return to: the entries at the top (the balance, the
 * cards, the tickets: each a name, a value and a link), the banners, the services grid and the
 * settings entries (each a name and a link, such as the pay settings), as the wallet server sends them. It loads them again each time it comes back to the front.
 */
public class WalletActivity extends PayBaseActivity implements PayContext {
    private static final int HOME = 0;
    /** The size of one banner image, which sets the banner row's height. */
    private static final String BANNER_WIDTH = "750";
    private static final String BANNER_HEIGHT = "200";

    private ServiceAdapter services;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wallet__home_title);
        setContentView(R.layout.wallet__index_activity);
        services = new ServiceAdapter(this);
        ((GridView) findViewById(R.id.wallet_home_services)).setAdapter(services);
    }

    @Override
    public void onStart() {
        super.onStart();
        WalletRequests.service(this, HOME).getWalletHomeInfo(RootChecker.isDeviceRooted() ? "1" : "0");
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSuccess(int requestCode, Object result) {
        WalletInfo info = (WalletInfo) result;
        ViewGroup functions = (ViewGroup) findViewById(R.id.wallet_home_functions);
        functions.removeAllViews();
        if (info.getFuncsInfo() != null) {
            for (BaseFunction function : info.getFuncsInfo()) {
                View item = getLayoutInflater().inflate(R.layout.wallet__index_activity_function_item, functions, false);
                ((TextView) item.findViewById(R.id.wallet_home_function_name)).setText(function.getName());
                ((TextView) item.findViewById(R.id.wallet_home_function_desc)).setText(function.getDesc());
                item.setOnClickListener(v -> UrlOpener.openUrl(this, function.getLink()));
                functions.addView(item);
            }
        }
        WalletBannerHelper.showBanners(info.getBannersInfo(), (BannerView<WalletBannerItem>) findViewById(R.id.wallet_home_banner),
                this, BANNER_WIDTH, BANNER_HEIGHT);
        if (info.getServicesInfo() != null) {
            services.setItems(info.getServicesInfo());
        }
        ViewGroup settings = (ViewGroup) findViewById(R.id.wallet_home_settings);
        settings.removeAllViews();
        if (info.getSettingsInfo() != null) {
            for (SettingInfo setting : info.getSettingsInfo()) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.wallet__index_activity_setting_item, settings, false);
                item.setText(setting.getName());
                item.setOnClickListener(v -> UrlOpener.openUrl(this, setting.getLink()));
                settings.addView(item);
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, Exception exception) {
        PayFlowUtils.showError(this, exception, null);
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
