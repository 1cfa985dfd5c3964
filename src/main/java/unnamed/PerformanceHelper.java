/*
 * Starts the performance library with every module disabled except crash reporting, then installs
 * an API error handler and a thread monitor, each a separate callback object. reportCrash stores a
 * given throwable through the same library. Both methods first let an installed patch replace
 * their body.
 */
package unnamed;

import android.app.Application;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 应用性能监控帮助类
 */
public class PerformanceHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initPerformance(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, true, 9395,
                new Class[]{Application.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, true,
                    9395, new Class[]{Application.class}, Void.TYPE);
            return;
        }
        // 性能服务初始化，仅开启崩溃模块
        PerformanceManager.start(application, new PerformanceService(application, application),
                new PerformanceConfig(application), com.meituan.android.common.performance.Module.disableAll()
                        .enableCrash());

        // The error handler and thread monitor are installed only on the unpatched path, after
        // PerformanceManager.start has been called.
        ApiCallback.setErrorHandler(new PerformanceHelper$2());
        ThreadMonitor.register(new PerformanceHelper$3());
    }

    public static void reportCrash(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 9396,
                new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true,
                    9396, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // 崩溃异常上报
        PerformanceManager.storeCrash(throwable, "", false);
    }
}
