/*
 * Forwards load-time marks to PerformanceManager, keyed by the class name of the object given at
 * construction. All three mark methods pass that same name, so the start, GUI mark and end from
 * one timer land under one key. Timers built from objects of the same class share that key.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadTimer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fully qualified class name, fixed at construction.
     */
    private String className;

    public LoadTimer(Context context, Object object, int motionEventType) {
        // motionEventType is not used
        this.className = object.getClass().getName();
    }

    public void markLoadStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29455, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29455, new Class[0], void.class);
            return;
        }
        PerformanceManager.loadTimePerformanceStart(className);
    }

    public void markGuiLoadTime() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29456, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29456, new Class[0], void.class);
            return;
        }
        PerformanceManager.loadTimePerformanceFlagGuiLoadTime(className);
    }

    public void markLoadEnd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 29457, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 29457, new Class[0], void.class);
            return;
        }
        PerformanceManager.loadTimePerformanceEnd(className);
    }
}
