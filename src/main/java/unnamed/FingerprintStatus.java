/*
 * Answers device-wide fingerprint questions by asking both authenticator types from
 * FingerprintAuthFactory and OR-ing the answers. Each query builds fresh listener-less
 * authenticators, type 2 first, and treats a null authenticator as a no. The flag methods render
 * the same answers as "1" or "0" strings for reporting. Every method first defers to a patch
 * registered through PatchProxy.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintStatus {
    public static ChangeQuickRedirect quickRedirect;

    public static boolean isEnrolled() {
        boolean typeOneEnrolled;
        boolean typeTwoEnrolled;
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 27997, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 27997, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Both types are always created and queried, even when the first already answers yes. Any
        // logging done during construction therefore happens for both.
        FingerprintAuthenticator typeTwoAuthenticator = FingerprintAuthFactory.create(2);
        // Null means the type is unavailable on this device or context, so it counts as not
        // enrolled.
        if (typeTwoAuthenticator == null || !typeTwoAuthenticator.hasEnrolledFingerprints()) {
            typeTwoEnrolled = false;
        } else {
            typeTwoEnrolled = true;
        }
        FingerprintAuthenticator typeOneAuthenticator = FingerprintAuthFactory.create(1);
        if (typeOneAuthenticator == null || !typeOneAuthenticator.hasEnrolledFingerprints()) {
            typeOneEnrolled = false;
        } else {
            typeOneEnrolled = true;
        }
        // True if either type reports enrolled fingerprints.
        return typeTwoEnrolled || typeOneEnrolled;
    }

    public static boolean isHardwareSupported() {
        boolean typeOneSupported;
        boolean typeTwoSupported;
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 27998, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 27998, new Class[0], Boolean.TYPE)).booleanValue();
        }
        FingerprintAuthenticator typeTwoAuthenticator = FingerprintAuthFactory.create(2);
        if (typeTwoAuthenticator == null || !typeTwoAuthenticator.isHardwareDetected()) {
            typeTwoSupported = false;
        } else {
            typeTwoSupported = true;
        }
        FingerprintAuthenticator typeOneAuthenticator = FingerprintAuthFactory.create(1);
        if (typeOneAuthenticator == null || !typeOneAuthenticator.isHardwareDetected()) {
            typeOneSupported = false;
        } else {
            typeOneSupported = true;
        }
        // Example: type 2 returning null while type 1 detects hardware still gives true.
        return typeTwoSupported || typeOneSupported;
    }

    public static String getEnrolledFlag() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 27999, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 27999, new Class[0], String.class);
        }
        // "1" when any type has enrolled fingerprints, else "0". The lookup runs again on every
        // call.
        return isEnrolled() ? "1" : "0";
    }

    public static String getHardwareFlag() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 28000, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 28000, new Class[0], String.class);
        }
        // "1" when any type detects hardware, else "0".
        return isHardwareSupported() ? "1" : "0";
    }
}
