package com.meituan.android.wallet.paymanager;

import android.content.Context;
import android.widget.ListView;

/**
 * The feedback list of the no-password pay page's dialog: as tall as all its rows, since the
 * dialog, not the list, holds the page.
 */
public class MyListView extends ListView {

    public MyListView(SetNoPassPayFragment fragment, Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
