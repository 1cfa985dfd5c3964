/*
 * Reports fingerprint capability as a two-bit value. Bit 1 is set when
 * FingerprintKeyHelper.isSupported() is true. Bit 0 is set when the USE_FINGERPRINT permission is
 * granted, the API level is 23 or later and FingerprintStatus.isHardwareSupported() is true.
 * getFingerprintFlags combines both bits, logs the result to Analytics and returns it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintSupport {
    public static ChangeQuickRedirect quickRedirect;

    public static int getFingerprintHardwareFlag() {
        return (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 28001, new Class[0], Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 28001, new Class[0], Integer.TYPE)).intValue() : FingerprintKeyHelper.isSupported() ? 1 : 0;
    }

    public static int getFingerprintPermissionFlag(Context context) {
        // The permission is checked first, and && skips the remaining checks when it fails.
        return (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 28002, new Class[]{Context.class}, Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 28002, new Class[]{Context.class}, Integer.TYPE)).intValue() : (PermissionUtils.hasPermission(context, "android.permission.USE_FINGERPRINT") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintStatus.isHardwareSupported()) ? 1 : 0;
    }

    public static int getFingerprintFlags(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 28003, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 28003, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // Example: key support without permission gives 1<<1 | 0 = 2; both give 3; neither gives
        // 0.
        int fingerprintHardwareFlag = getFingerprintHardwareFlag() << 1;
        int fingerprintPermissionFlag = getFingerprintPermissionFlag(context);
        // The combined value is logged as a decimal string, such as "3".
        Analytics.logEvent("FingerprintProcessController", String.valueOf(fingerprintHardwareFlag | fingerprintPermissionFlag));
        return fingerprintHardwareFlag | fingerprintPermissionFlag;
    }
}
