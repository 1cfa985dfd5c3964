/*
 * Keeps one shared tracker that registers an activity lifecycle listener with the application and
 * reports the top activity by asking that listener. Call init with the application before relying
 * on getTopActivity, because the listener only sees activities once it is registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTracker2 {

    public static ChangeQuickRedirect changeRedirect;
    private static ActivityTracker2 instance;
    /**
     * Created with the tracker and kept for its lifetime, so init and getTopActivity work on the
     * same listener state.
     */
    private final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public static ActivityTracker2 getInstance() {
        // If changeRedirect supplies a replacement for this method, the result comes from it and
        // the lazy creation below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 8450, new Class[0], ActivityTracker2.class)) {
            return (ActivityTracker2) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 8450, new Class[0], ActivityTracker2.class);
        }
        if (instance == null) {
            instance = new ActivityTracker2();
        }
        return instance;
    }

    public void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeRedirect, false, 8455, new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeRedirect, false, 8455, new Class[]{Application.class}, Void.TYPE);
        } else if (application != null) {
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    @Nullable
    public Activity getTopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 8453, new Class[0], Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 8453, new Class[0], Activity.class);
        }
        return this.lifecycleCallbacks.getTopActivity();
    }
}
