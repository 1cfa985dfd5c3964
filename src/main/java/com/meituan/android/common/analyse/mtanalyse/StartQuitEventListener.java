package com.meituan.android.common.analyse.mtanalyse;

import android.app.Activity;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

/**
 * Told when the app's first activity starts ("start") and its last one stops ("quit").
 */
public interface StartQuitEventListener {
    void onStart(Event event, Activity activity);

    void onQuit(Event event, Activity activity);
}
