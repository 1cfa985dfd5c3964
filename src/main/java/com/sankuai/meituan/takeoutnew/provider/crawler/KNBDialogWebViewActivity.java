package com.sankuai.meituan.takeoutnew.provider.crawler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

/**
 * The web container shown over the current screen for H5 jumps (the crawler check page).
 */
public class KNBDialogWebViewActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, KNBDialogWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
