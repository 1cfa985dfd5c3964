package com.sankuai.meituan.takeoutnew.base;

import android.view.View;

/**
 * The action bar's own back button: goes back as the system back key does.
 */
public class BaseActionBarActivity$ActionBarClickListener implements View.OnClickListener {
    private final BaseActionBarActivity activity;

    /**
     * The second argument is the unused marker of the decompiled inner-class constructor.
     */
    public BaseActionBarActivity$ActionBarClickListener(BaseActionBarActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
