/*
 * Starts reporting through a chain of overloads, each filling in one default and passing the call
 * on. start uses threshold, startWithLimit adds Priority.NORMAL, and startWithPriority turns the
 * flag on. The last overload stores the context and calls ReportInitializer.init. Every step first
 * asks PatchProxy whether changeRedirect replaces it, and a replacement at any level ends the
 * chain there.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReportManager {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Holds the context from the latest startWithPriorityAndFlag call. It stays null until one
     * runs and is overwritten by later calls.
     */
    public static Context appContext;
    /**
     * Read only when start is called, so setting it beforehand changes the limit. With the
     * default, start(ctx) ends as ReportInitializer.init(ctx, 250, Priority.NORMAL, true).
     */
    public static int threshold = 250;

    public static ReportConfig.ReportOptions createOptions() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 6495, new Class[0], ReportConfig.ReportOptions.class)) {
            return (ReportConfig.ReportOptions) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 6495, new Class[0], ReportConfig.ReportOptions.class);
        }
        // Returns a new options object on each call rather than a shared one.
        return new ReportConfig.ReportOptions();
    }

    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, 6482, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, 6482, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startWithLimit(context, threshold);
    }

    public static void startWithLimit(Context context, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxCount)}, null, changeRedirect, true, 6483, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(maxCount)}, null, changeRedirect, true, 6483, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
        } else {
            startWithPriority(context, maxCount, Priority.NORMAL);
        }
    }

    public static void startWithPriority(Context context, int maxCount, Priority priority) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxCount), priority}, null, changeRedirect, true, 6484, new Class[]{Context.class, Integer.TYPE, Priority.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(maxCount), priority}, null, changeRedirect, true, 6484, new Class[]{Context.class, Integer.TYPE, Priority.class}, Void.TYPE);
        } else {
            startWithPriorityAndFlag(context, maxCount, priority, true);
        }
    }

    public static void startWithPriorityAndFlag(Context context, int maxCount, Priority priority, boolean enableLogan) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(maxCount), priority, new Byte(enableLogan ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 6485, new Class[]{Context.class, Integer.TYPE, Priority.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(maxCount), priority, new Byte(enableLogan ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 6485, new Class[]{Context.class, Integer.TYPE, Priority.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Stored before ReportInitializer.init runs, so appContext is already set even if init
        // throws.
        appContext = context;
        ReportInitializer.init(context, maxCount, priority, enableLogan);
    }


}
