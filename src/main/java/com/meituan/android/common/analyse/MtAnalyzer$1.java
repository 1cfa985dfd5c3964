/*
 * A Runnable holding one analyzer and one activity; running it passes that activity to the onStart
 * of the object MtAnalyzer.access$000 returns for the analyzer.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;

/** MtAnalyzer.onStart on the bus. */
class MtAnalyzer$1 implements Runnable {
    private final MtAnalyzer mtAnalyzer;
    private final Activity activity;

    MtAnalyzer$1(MtAnalyzer mtAnalyzer, Activity activity) {
        this.mtAnalyzer = mtAnalyzer;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The object is looked up when the task runs, not when it is built.
        MtAnalyzer.access$000(mtAnalyzer).onStart(activity);
    }
}
