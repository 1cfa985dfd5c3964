/*
 * Collects crashes from two sources, uncaught Java exceptions (type 1) and native crashes from
 * JNIExceptionCatcher (type 2), and passes each one to every registered SnareHandler. register2
 * installs both catchers once and adds the handler to a shared static list. The first registered
 * handler's application context is kept and used for per-type crash counters in shared
 * preferences. On a crash, handleException renders the stack trace, copies the list under lock,
 * bumps the counter, then asks each handler's strategy whether to report and hands a CrashReport
 * to its reporter. Most methods first ask PatchProxy; when it reports a redirect, the call goes
 * through accessDispatch and the method's own body is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.core.JNIExceptionCatcher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.UUID;

public class CrashReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context of the first registered handler, used only for the crash counters; null
     * until register2 has run once.
     */
    private static Context appContext;
    /**
     * Registered handlers in registration order; adding is not checked for duplicates, so a
     * handler added twice receives two reports per crash.
     */
    private static ArrayList<SnareHandler> handlers;
    /**
     * Set by installCatchers so the two catchers are installed at most once per process.
     */
    private static boolean initialized;
    /**
     * Guards the handler list and appContext in register2 and unregister, and the list's copy in
     * handleException.
     */
    private static final Object lock;

    static {
        lock = new Object();
        CrashReporter.handlers = new ArrayList<>();
        CrashReporter.initialized = false;
    }

    public CrashReporter() {
        super();
    }

    /**
     * Crash counters live in the "snareStatus" preferences file, opened with mode 0
     * (MODE_PRIVATE).
     */
    private static SharedPreferences getPreferences(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, CrashReporter.changeQuickRedirect, true, 29564, new Class[]{Context.class}, SharedPreferences.class) ? (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, CrashReporter.changeQuickRedirect, true, 29564, new Class[]{Context.class}, SharedPreferences.class) : context.getSharedPreferences("snareStatus", 0);
    }

    /**
     * Maps a crash type to its counter key: 1 for Java, 2 for JNI; any other type yields null,
     * which incrementCount treats as "do not count".
     */
    private static String getExceptionKey(int type) {
        switch(type) {
            case 1: {
                return "java_exception_count";
            }
            case 2: {
                return "jni_exception_count";
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Class-level synchronization keeps two concurrent register2 calls from both seeing
     * initialized as false and installing the catchers twice.
     */
    private static synchronized void installCatchers() {
        if(PatchProxy.isSupport(new Object[0], null, CrashReporter.changeQuickRedirect, true, 29552, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, CrashReporter.changeQuickRedirect, true, 29552, new Class[0], Void.TYPE);
            return;
        }

        if(!CrashReporter.initialized) {
            CrashReporter.initialized = true;
            // Uncaught Java exceptions reach handleException tagged as type 1.
            new UncaughtHandler().setListener(new ExceptionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onException(Thread thread, Throwable throwable) {
                    if(!PatchProxy.isSupport(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 29549, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
                        CrashReporter.handleException(1, thread, throwable);
                        return;
                    }

                    PatchProxy.accessDispatch(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 29549, new Class[]{Thread.class, Throwable.class}, Void.TYPE);
                }
            });
            // Native crashes from the JNI catcher reach handleException tagged as type 2.
            new JNIExceptionCatcher().register(new ExceptionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onException(Thread thread, Throwable throwable) {
                    if(!PatchProxy.isSupport(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 29548, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
                        CrashReporter.handleException(2, thread, throwable);
                        return;
                    }

                    PatchProxy.accessDispatch(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 29548, new Class[]{Thread.class, Throwable.class}, Void.TYPE);
                }
            });
        }
    }

    /**
     * Read, add one, write back with a synchronous commit; a missing key reads as 0, so the first
     * crash of a type stores 1 and a stored 3 becomes 4.
     */
    private static void incrementCount(Context context, int type) {
        if(PatchProxy.isSupport(new Object[]{context, Integer.valueOf(type)}, null, CrashReporter.changeQuickRedirect, true, 29555, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(type)}, null, CrashReporter.changeQuickRedirect, true, 29555, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        SharedPreferences preferences = CrashReporter.getPreferences(context);
        String key = CrashReporter.getExceptionKey(type);
        if(TextUtils.isEmpty(key)) {
            return;
        }

        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).commit();
    }

    /**
     * Catchers are installed before the handler is added; on the first registration the handler's
     * getContext must return a context, because its application context is stored.
     */
    public static void register2(SnareHandler handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, CrashReporter.changeQuickRedirect, true, 29550, new Class[]{SnareHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, null, CrashReporter.changeQuickRedirect, true, 29550, new Class[]{SnareHandler.class}, Void.TYPE);
            return;
        }

        CrashReporter.installCatchers();
        synchronized(CrashReporter.lock) {
            CrashReporter.handlers.add(handler);
            // Only the first handler's context is kept; contexts of later handlers are never used
            // for counting.
            if(CrashReporter.appContext == null) {
                CrashReporter.appContext = handler.getContext().getApplicationContext();
            }
        }
    }

    /**
     * Builds one CrashReport per handler from the type, shared trace and crash id, the handler's
     * optional extra (null without an ExtraProvider) and its current reportInfo text; a handler
     * without a reporter is skipped silently.
     */
    private static void report(SnareHandler handler, int type, String stackTrace, String crashId) {
        if(PatchProxy.isSupport(new Object[]{handler, Integer.valueOf(type), stackTrace, crashId}, null, CrashReporter.changeQuickRedirect, true, 29554, new Class[]{SnareHandler.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler, Integer.valueOf(type), stackTrace, crashId}, null, CrashReporter.changeQuickRedirect, true, 29554, new Class[]{SnareHandler.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }

        Reporter reporter = handler.getReporter();
        if(reporter == null) {
            return;
        }

        ExtraProvider extraProvider = handler.getExtraProvider();
        CrashReport crashReport = new CrashReport(type, stackTrace, crashId, (extraProvider == null ? null : extraProvider.provideExtra(handler)), handler.reportInfo.get());
        reporter.report(crashReport);
    }

    /**
     * Class-synchronized, so crashes from both sources are processed one at a time, sharing the
     * class monitor with installCatchers.
     */
    private static synchronized void handleException(int type, Thread thread, Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(type), thread, throwable}, null, CrashReporter.changeQuickRedirect, true, 29553, new Class[]{Integer.TYPE, Thread.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), thread, throwable}, null, CrashReporter.changeQuickRedirect, true, 29553, new Class[]{Integer.TYPE, Thread.class, Throwable.class}, Void.TYPE);
            return;
        }

        // The trace is rendered once and the same text is passed to every handler.
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        ArrayList<SnareHandler> snapshot;
        // The copy is taken under the lock so register2 or unregister running during the loop
        // cannot change the list being iterated.
        synchronized(CrashReporter.lock) {
            snapshot = (ArrayList<SnareHandler>) CrashReporter.handlers.clone();
        }
        CrashReporter.incrementCount(CrashReporter.appContext, type);
        // One id shared by every report of this crash
        String crashId = UUID.randomUUID().toString();
        // A handler with no strategy always reports; otherwise its strategy decides and a refusal
        // skips only that handler.
        for(SnareHandler handler : snapshot) {
            ReportStrategy2 strategy = handler.getStrategy();
            if(strategy != null) {
                boolean shouldReport = strategy.shouldReport(type, thread, throwable, handler);
                if(!shouldReport) {
                    continue;
                }
            }

            // DefaultStrategy has just written its decision summary into reportInfo, so this
            // appends the full handler list to it; with handlers named a and b it adds
            // "allHandler:a[<a>],b[<b>];", the comma falling only between entries.
            if(strategy instanceof DefaultStrategy) {
                StringBuilder builder = new StringBuilder(handler.reportInfo.get());
                builder.append("allHandler:");
                int index;
                for(index = 0; index < snapshot.size(); ++index) {
                    builder.append(snapshot.get(index).getName());
                    builder.append("[");
                    builder.append(snapshot.get(index));
                    builder.append("]");
                    if(index < snapshot.size() - 1) {
                        builder.append(",");
                    }
                }

                builder.append(";");
                handler.reportInfo.set(builder.toString());
            }

            CrashReporter.report(handler, type, stackTrace.toString(), crashId);
        }
    }

    /**
     * Removes only the first matching entry; the catchers stay installed and appContext is kept.
     */
    public static void unregister(SnareHandler handler) {
        if(PatchProxy.isSupport(new Object[]{handler}, null, CrashReporter.changeQuickRedirect, true, 29551, new Class[]{SnareHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{handler}, null, CrashReporter.changeQuickRedirect, true, 29551, new Class[]{SnareHandler.class}, Void.TYPE);
            return;
        }

        synchronized(CrashReporter.lock) {
            CrashReporter.handlers.remove(handler);
        }
    }
}
