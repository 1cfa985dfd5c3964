package com.sankuai.meituan.android.knb.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dianping.titans.pulltorefresh.PullToRefreshWebView;

/**
 * The KNB page's pull-to-refresh web view (layout knb_pulltorefresh_layout).
 */
public class KNBPullToRefreshView extends PullToRefreshWebView {

    public KNBPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
