package com.meituan.android.mtnb;

import android.webkit.WebViewClient;

/**
 * Keeps the page's own links loading inside the MTNB window.
 */
class PageClient extends WebViewClient {
}
