/*
 * A Runnable holding an analyzer, an event name and a data map; running it hands the name and map
 * to the logEvent of the object MtAnalyzer.access$000 returns.
 */
package com.meituan.android.common.analyse;

import java.util.Map;

/** MtAnalyzer.logEvent on the bus. */
class MtAnalyzer$3 implements Runnable {
    private final MtAnalyzer mtAnalyzer;
    private final String eventName;
    private final Map<String, Object> data;

    MtAnalyzer$3(MtAnalyzer mtAnalyzer, String eventName, Map<String, Object> data) {
        this.mtAnalyzer = mtAnalyzer;
        this.eventName = eventName;
        // Only the reference is kept, so changes made to the map before the task runs are what
        // logEvent sees.
        this.data = data;
    }

    @Override
    public void run() {
        MtAnalyzer.access$000(mtAnalyzer).logEvent(eventName, data);
    }
}
