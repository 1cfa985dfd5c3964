/*
 * Forwards a named custom performance record, its data map and an optional reserve map unchanged
 * to PerformanceManager.customizePerformancePost, unless a PatchProxy redirect takes the call
 * first.
 */
package com.meituan.android.common.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@Deprecated
public class CustomManager {

    private final String LOG_TAG = "MTPerformance.CustomManager";

    /**
     * Static redirect slot checked before the body of post runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param customName 自定义性能数据名称

     * @param data 性能数据

     * @param reserve 保留字段，map
     * */
    public void post(String customName, Map<String, Object> data, Map<String, Object> reserve) {

        if (PatchProxy.isSupport(new Object[]{customName, data, reserve}, this, changeQuickRedirect, false, 24119, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customName, data, reserve}, this, changeQuickRedirect, false, 24119, new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
            return;
        }
     try {
         PerformanceManager.customizePerformancePost(customName, data, reserve);
     } catch (Throwable e) {
         // A failing post goes to storeCrash with tag "perf" instead of reaching the caller.
         PerformanceManager.storeCrash(e, "perf",false);
     }
    }

}
