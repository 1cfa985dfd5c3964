/*
 * A Runnable holding one analyzer and one activity; running it passes that activity to the onStop
 * of the object MtAnalyzer.access$000 returns for the analyzer.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;

/** MtAnalyzer.onStop on the bus. */
class MtAnalyzer$2 implements Runnable {
    private final MtAnalyzer mtAnalyzer;
    private final Activity activity;

    MtAnalyzer$2(MtAnalyzer mtAnalyzer, Activity activity) {
        this.mtAnalyzer = mtAnalyzer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The object is looked up when the task runs, not when it is built.
        MtAnalyzer.access$000(mtAnalyzer).onStop(activity);
    }
}
