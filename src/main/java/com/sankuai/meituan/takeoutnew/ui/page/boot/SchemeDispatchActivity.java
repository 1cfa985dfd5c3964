package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.mtnb.MTNBActivity;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;

import unnamed.DispatchUriUtils;
import unnamed.UriHandler;

/**
 * Opens the page that a dispatch URI names and closes. The main-screen paths open MainActivity on
 * their tab, the in-app browser's path opens its web page (url) in the web container; pages that
 * have no screen in the app yet show the unsupported toast.
 */
public class SchemeDispatchActivity extends BaseActivity {

    /** from is where the link came from, see UriHandler.FROM_*. */
    public static Intent buildIntent(Context context, Uri uri, int from) {
        Intent intent = new Intent(context, SchemeDispatchActivity.class);
        intent.setData(uri);
        intent.putExtra(UriHandler.EXTRA_FROM, from);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        int tab = mainTab(uri);
        if (tab >= 0) {
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra("fragment_id", tab);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // an open main screen takes it
            main.putExtras(getIntent());
            main.setData(uri); // the home tab reads the link's sort, filters and ad channel from it
            startActivity(main);
        } else if (DispatchUriUtils.isDispatchUriWithPath(uri, R.string.scheme_path_browser)) {
            startActivity(new Intent(this, MTNBActivity.class).putExtra("url", DispatchUriUtils.getTargetUrl(uri)));
        } else {
            DispatchUriUtils.showUnsupportedToast(this, String.valueOf(uri));
        }
        finish();
    }

    /** 0 home, 1 orders, 2 mine; -1 for any other URI. */
    private static int mainTab(Uri uri) {
        if (DispatchUriUtils.isDispatchUriWithPath(uri, R.string.scheme_path_pois)) {
            return 0;
        }
        if (DispatchUriUtils.isDispatchUriWithPath(uri, R.string.scheme_path_orders)) {
            return 1;
        }
        if (DispatchUriUtils.isDispatchUriWithPath(uri, R.string.scheme_path_mine)) {
            return 2;
        }
        return -1;
    }
}
