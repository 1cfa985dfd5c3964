/*
 * Caches one IOpenApi in a static field. createOpenApi builds it from the application context and
 * stores it, and getOpenApi returns whatever was last stored, which is null before any successful
 * create.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

public final class QqPayApiHolder {

    /**
     * patchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;

    private static IOpenApi openApi;

    public static IOpenApi getOpenApi() {
        return openApi;
    }

    public static IOpenApi createOpenApi(Context context, String appId) {
        if (PatchProxy.isSupport(new Object[]{context, appId}, null, patchRedirect, true, 29235, new Class[]{Context.class, String.class}, IOpenApi.class)) {
            return (IOpenApi) PatchProxy.accessDispatch(new Object[]{context, appId}, null, patchRedirect, true, 29235, new Class[]{Context.class, String.class}, IOpenApi.class);
        }
        // A null context returns null and leaves any earlier cached API in place.
        if (context == null) {
            return null;
        }
        try {
            openApi = OpenApiFactory.getInstance(context.getApplicationContext(), appId);
        } catch (NoClassDefFoundError e) {
            // A NoClassDefFoundError, as when the SDK classes are absent at runtime, is logged and
            // yields null, but the cached API is not cleared.
            Analytics.logEvent("QQPayUtils", "OpenApiFactory.getInstance", e.getMessage());
            return null;
        }
        return openApi;
    }

}
