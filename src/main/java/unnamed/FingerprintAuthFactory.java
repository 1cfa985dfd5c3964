/*
 * Builds a FingerprintAuthenticator for a requested type and returns null whenever one cannot be
 * made. Type 1 needs the USE_FINGERPRINT permission and API 23 or later, and yields a
 * FingerprintAuthHelper. Type 2 needs FingerprintKeyHelper.isSupported() and yields a
 * FingerprintAuthenticatorImpl. Any other type gives null. Exceptions thrown while building either
 * type are logged to Analytics and swallowed, so callers only ever see null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintAuthFactory {
    public static ChangeQuickRedirect quickRedirect;

    public static FingerprintAuthenticator create(int fingerprintType) {
        // Delegates with a null listener. FingerprintAuthenticatorImpl then builds no callback, so
        // its authenticate() returns false.
        return (PatchProxy.isSupport(new Object[]{new Integer(fingerprintType)}, null, quickRedirect, true, 28032, new Class[]{Integer.TYPE}, FingerprintAuthenticator.class)) ? (FingerprintAuthenticator) PatchProxy.accessDispatch(new Object[]{new Integer(fingerprintType)}, null, quickRedirect, true, 28032, new Class[]{Integer.TYPE}, FingerprintAuthenticator.class) : create(null, fingerprintType);
    }

    public static FingerprintAuthenticator create(FingerprintListener fingerprintListener, int fingerprintType) {
        // As with every PatchProxy check in these files, a Robust patch registered in
        // quickRedirect for this method runs instead, and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{fingerprintListener, new Integer(fingerprintType)}, null, quickRedirect, true, 28033, new Class[]{FingerprintListener.class, Integer.TYPE}, FingerprintAuthenticator.class)) {
            return (FingerprintAuthenticator) PatchProxy.accessDispatch(new Object[]{fingerprintListener, new Integer(fingerprintType)}, null, quickRedirect, true, 28033, new Class[]{FingerprintListener.class, Integer.TYPE}, FingerprintAuthenticator.class);
        }
        // Without an app context from the config provider, no type can be built.
        Context appContext = PayConfigManager.getProvider().getContext();
        if (appContext == null) {
            return null;
        }
        switch (fingerprintType) {
            case 1:
                try {
                    // The permission is checked before the API level; failing either check returns
                    // null rather than throwing.
                    if (!PermissionUtils.hasPermission(appContext, "android.permission.USE_FINGERPRINT") || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return null;
                    }
                    return new FingerprintAuthHelper(appContext, fingerprintListener);
                } catch (Exception e) {
                    Analytics.logEvent("指纹支付", "初始化FingerprintManager失败", e.getMessage());
                    return null;
                }
            case 2:
                try {
                    if (FingerprintKeyHelper.isSupported()) {
                        return new FingerprintAuthenticatorImpl(appContext, fingerprintListener);
                    }
                    return null;
                } catch (Exception e) {
                    Analytics.logEvent("指纹支付", "初始化FingerprintManager失败", e.getMessage());
                    return null;
                }
            default:
                return null;
        }
    }
}
