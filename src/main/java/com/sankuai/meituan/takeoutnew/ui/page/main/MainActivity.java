package com.sankuai.meituan.takeoutnew.ui.page.main;

import com.sankuai.meituan.takeoutnew.base.BaseActivity;

/**
 * The main screen that the welcome screen opens. Its home, order and mine tabs, picked by the
 * "fragment_id" extra, come with their own screens.
 */
public class MainActivity extends BaseActivity {
    private boolean inFront;

    @Override
    public void onResume() {
        super.onResume();
        inFront = true;
    }

    @Override
    public void onPause() {
        inFront = false;
        super.onPause();
    }

    /** Tip bubbles are shown only while this screen is in front and not closing. */
    public boolean canShowBubble() {
        return inFront && !isFinishing();
    }
}
