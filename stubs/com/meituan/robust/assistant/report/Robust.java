// Stand-in for the hot-fix library's Robust patch loader (com.meituan.robust, not served): holds the context and callback; with no patch source, no patch is ever loaded.
package com.meituan.robust.assistant.report;

import android.content.Context;

public class Robust {
    private static Context context;
    private static Callback callback;

    /** Told what the patch loader does. */
    public interface Callback {
        void logNotify(String log, String where);

        void exceptionNotify(Throwable throwable, String where);
    }

    public static void init(Context context, Callback callback) {
        Robust.context = context.getApplicationContext();
        Robust.callback = callback;
        callback.logNotify("no patch to load", "Robust.init");
    }
}
