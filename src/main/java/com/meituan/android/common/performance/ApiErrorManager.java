/*
 * Reports API and business errors as custom performance records through
 * PerformanceManager.customizePerformancePost. Every overload ends in the four-argument post. The
 * three-argument post supplies a null reserve map. Both postBusiness overloads pack the network
 * error description and a reserve string into a map before calling post. Each public method first
 * offers the call to a Robust PatchProxy redirect, under its own fixed id and parameter types, and
 * runs its own body only when no redirect takes it.
 */
package com.meituan.android.common.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ApiErrorManager {

    private final String LOG_TAG = "MTPerformance.ApiErrorManager";

    /**
     * @param errorType 错误类型分类
     * @param errorCode 具体错误代码
     * @param errorDescription 错误描述
     * @param reserve 保留字段，map
     * */
    public void post(String errorType, int errorCode, String errorDescription, Map<String, Object> reserve) {

        // The original body runs only when no redirect is installed: the error goes to the custom
        // records under its type.
        if (PatchProxy.isSupport(new Object[]{errorType, new Integer(errorCode), errorDescription, reserve}, this, changeQuickRedirect, false, 24017, new Class[]{String.class, Integer.TYPE, String.class, Map.class}, Void.TYPE)) {
            // A dispatched call ends here because the record-building code sits in the else
            // branch.
            PatchProxy.accessDispatch(new Object[]{errorType, new Integer(errorCode), errorDescription, reserve}, this, changeQuickRedirect, false, 24017, new Class[]{String.class, Integer.TYPE, String.class, Map.class}, Void.TYPE);
        } else {
            // The int code is boxed on put, so code 500, description "x" and type "timeout" give a
            // record named "timeout" with data {errorCode=500, errorDescription=x} plus the
            // caller's reserve map, which may be null.
            Map<String, Object> data = new HashMap<>();
            data.put("errorCode", errorCode);
            data.put("errorDescription", errorDescription);
            // This call is not wrapped in a try, so a failure here propagates to the caller; only
            // the three-argument post and the four-argument postBusiness catch it.
            PerformanceManager.customizePerformancePost(errorType, data, reserve);
        }
    }

    public void postBusiness(String businessMark, int errorCode, String errorDescription, String networkErrorDescription) {

        if (PatchProxy.isSupport(new Object[]{businessMark, new Integer(errorCode), errorDescription, networkErrorDescription}, this, changeQuickRedirect, false, 24018, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessMark, new Integer(errorCode), errorDescription, networkErrorDescription}, this, changeQuickRedirect, false, 24018, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
            // Returning here keeps the patched call from also running the original body below.
            return;
        }
     try {
         // Passes a null reserve string, so the map built by the five-argument overload holds
         // reserve=null.
         postBusiness(businessMark, errorCode, errorDescription, networkErrorDescription, null);
     } catch (Throwable e) {
         // Any Throwable from the whole chain down to customizePerformancePost is handed to
         // storeCrash with tag "perf" instead of reaching the caller.
         PerformanceManager.storeCrash(e, "perf",false);
     }
    }

    /**
     * businessMark becomes the record name, and the business code and description fill the data
     * map built in post.
     */
    public void postBusiness(String businessMark, int businessErrorCode, String businessErrorDescription, String networkErrorDescription, String reserve) {

        if (PatchProxy.isSupport(new Object[]{businessMark, new Integer(businessErrorCode), businessErrorDescription, networkErrorDescription, reserve}, this, changeQuickRedirect, false, 24019, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessMark, new Integer(businessErrorCode), businessErrorDescription, networkErrorDescription, reserve}, this, changeQuickRedirect, false, 24019, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
        } else {
            // Both keys are always put, even with null values; network "timeout" and reserve null
            // give {networkErrorDescription=timeout, reserve=null}.
            Map<String, Object> reserveMap = new HashMap<>();
            reserveMap.put("networkErrorDescription", networkErrorDescription);
            reserveMap.put("reserve", reserve);
            // Not guarded here, so exceptions reach the four-argument postBusiness when called
            // through it, and otherwise reach the caller.
            post(businessMark, businessErrorCode, businessErrorDescription, reserveMap);
        }
    }

    /**
     * Static, so one redirect slot is shared by all instances and passed to every PatchProxy check
     * in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param errorType 错误类型分类
     * @param errorCode 具体错误代码
     * @param errorDescription 错误描述
     */
    public void post(String errorType, int errorCode, String errorDescription) {

        if (PatchProxy.isSupport(new Object[]{errorType, new Integer(errorCode), errorDescription}, this, changeQuickRedirect, false, 24016, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorType, new Integer(errorCode), errorDescription}, this, changeQuickRedirect, false, 24016, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
            try {
            // With no reserve map, the record carries only errorCode and errorDescription from
            // this class.
            post(errorType, errorCode, errorDescription, null);
        } catch (Throwable e) {
            // Swallows the failure into storeCrash, so callers of this overload see no exception
            // from the post.
            PerformanceManager.storeCrash(e, "perf",false);
        }
    }


}
