/*
 * Holds one lazily created MTPerformance that hands out a single shared ApiErrorManager and a
 * single shared CustomManager, and switches PerformanceManager's debug mode. getInstance locks the
 * class, while buildApiError and buildCustom lock the instance, so concurrent first calls on the
 * unpatched path create only one object each. Each method first offers the call to a PatchProxy
 * redirect and otherwise runs its own body, catching any Throwable into
 * PerformanceManager.storeCrash.
 */
package com.meituan.android.common.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class MTPerformance {

    private final String LOG_TAG = "MTPerformance.Main";
    /**
     * Singleton slot, filled on the first unpatched getInstance call and never cleared in this
     * class.
     */
    private static MTPerformance sManager = null;

    /**
     * Cached by buildApiError and read only under this instance's monitor.
     */
    private ApiErrorManager mApiErrorManager;
    private CustomManager mCustomManager;

    /**
     * Private, so unpatched instances come only from getInstance.
     */
    private MTPerformance() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized MTPerformance getInstance() {

        // The target passed is null and the static flag is true because the method belongs to the
        // class, not to an instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 24114, new Class[0], MTPerformance.class)) {
            return (MTPerformance) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 24114, new Class[0], MTPerformance.class);
        }

        // Holding the class lock here stops two threads from both seeing null and building two
        // instances.
        if (sManager == null) {
            sManager = new MTPerformance();
        }
        return sManager;
    }

    public synchronized ApiErrorManager buildApiError() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24116, new Class[0], ApiErrorManager.class)) {
            return (ApiErrorManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24116, new Class[0], ApiErrorManager.class);
        }

         try {
             // Later calls return the same cached manager, so callers share one ApiErrorManager.
             if (mApiErrorManager != null) {
                 return mApiErrorManager;
             }

             mApiErrorManager = new ApiErrorManager();
             return mApiErrorManager;

         } catch (Throwable e) {
             PerformanceManager.storeCrash(e, "perf",false);
             // Callers get null on failure and must check it before calling post.
             return null;
         }
    }

    public synchronized CustomManager buildCustom() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24115, new Class[0], CustomManager.class)) {
            return (CustomManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24115, new Class[0], CustomManager.class);
        }

        try {
            if (mCustomManager != null) {
                return mCustomManager;
            }

            mCustomManager = new CustomManager();
            return mCustomManager;

        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf",false);
            // As with buildApiError, a failure yields null rather than an exception.
            return null;
        }
    }

    public void enableDebug() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24117, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24117, new Class[0], Void.TYPE);
            return;
        }

        try {
            // Not synchronized, unlike the build methods, and exceptions from the toggle are
            // caught below.
            PerformanceManager.enableDebug();
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf",false);
        }
    }

    public void disableDebug() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24118, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24118, new Class[0], Void.TYPE);
            return;
        }

        try {
            PerformanceManager.disableDebug();
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf",false);
        }
    }
}
