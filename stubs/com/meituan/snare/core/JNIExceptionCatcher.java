// Stand-in for the Snare crash SDK's native crash catcher (a device-level library, not served): a JVM
// has no native crashes to catch, so it keeps the listener and reports nothing unless a native
// crash is handed to it through onNativeCrash.
package com.meituan.snare.core;

import unnamed.ExceptionListener;

public class JNIExceptionCatcher {

    private static volatile ExceptionListener listener;

    public void register(ExceptionListener exceptionListener) {
        listener = exceptionListener;
    }

    /** Where the native library's signal handler would call in: passes the crash to the listener. */
    public static void onNativeCrash(Thread thread, Throwable throwable) {
        ExceptionListener current = listener;
        if (current != null) {
            current.onException(thread, throwable);
        }
    }
}
