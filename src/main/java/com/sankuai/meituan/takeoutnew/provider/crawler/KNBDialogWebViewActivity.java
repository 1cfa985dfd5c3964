package com.sankuai.meituan.takeoutnew.provider.crawler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.dianping.titans.ui.TitansBaseFragment;

import unnamed.SessionFactory;
import unnamed.WebFragment;

/**
 * The web container shown over the current screen for H5 jumps (the crawler check page): the KNB
 * container (TitansBaseFragment with a KnbWebFragment) for the url it is started with.
 */
public class KNBDialogWebViewActivity extends FragmentActivity {
    public static final String EXTRA_URL = "url";

    private KnbPage page;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, KNBDialogWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        page = new KnbPage();
        Bundle arguments = new Bundle();
        arguments.putString("url", getIntent().getStringExtra(EXTRA_URL));
        page.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(content.getId(), page).commitNow();
    }

    /** Back goes back in the page's history first, then closes. */
    @Override
    public void onBackPressed() {
        WebFragment.WebViewWrapper webView = page.getPresenter().getWebViewWrapper();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The container asks for pictures and permissions through this screen; the answers go back to it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The container fragment in KNB mode (WebFragment mode 1: KnbWebFragment). */
    public static class KnbPage extends TitansBaseFragment {
        @Override
        public WebFragment createPresenter() {
            return SessionFactory.createSession(1);
        }

        WebFragment getPresenter() {
            return presenter;
        }
    }
}
