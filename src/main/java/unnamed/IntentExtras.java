/*
 * Reads typed values from an Intent or Bundle without letting a null container or a read failure
 * reach the caller. Each getter first asks the Robust PatchProxy whether a patch is installed for
 * it and, if so, returns the patched result instead. Otherwise it returns the supplied default
 * when the container is null, reads the key, and returns the default when the read throws. The
 * static changeQuickRedirect field is the state all getters share with PatchProxy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentExtras {
    /**
     * Holds the patch redirect that PatchProxy consults; while it stays null, every getter runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the int extra, or i when the intent is null, the key is missing, or reading throws.
     */
    public static int getIntExtra(Intent intent, String str, int i) {
        // The method number and parameter types given here must match those in accessDispatch so
        // the patch is looked up and invoked consistently.
        if (PatchProxy.isSupport(new Object[]{intent, str, new Integer(i)}, null, changeQuickRedirect, true, 18030, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, str, new Integer(i)}, null, changeQuickRedirect, true, 18030, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (intent == null) {
            return i;
        } else {
            try {
                return intent.getIntExtra(str, i);
            } catch (Exception e) {
                return i;
            }
        }
    }

    /**
     * Same flow as getIntExtra for long values, falling back to j.
     */
    public static long getLongExtra(Intent intent, String str, long j) {
        if (PatchProxy.isSupport(new Object[]{intent, str, new Long(j)}, null, changeQuickRedirect, true, 18033, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, str, new Long(j)}, null, changeQuickRedirect, true, 18033, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        } else if (intent == null) {
            return j;
        } else {
            try {
                return intent.getLongExtra(str, j);
            } catch (Exception e) {
                return j;
            }
        }
    }

    /**
     * Falls back to serializable only for a null intent or a thrown read; a missing key returns
     * null, because getSerializableExtra has no default argument.
     */
    public static Serializable getSerializableExtra(Intent intent, String str, Serializable serializable) {
        if (PatchProxy.isSupport(new Object[]{intent, str, serializable}, null, changeQuickRedirect, true, 18036, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class)) {
            return (Serializable) PatchProxy.accessDispatch(new Object[]{intent, str, serializable}, null, changeQuickRedirect, true, 18036, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class);
        } else if (intent == null) {
            return serializable;
        } else {
            try {
                return intent.getSerializableExtra(str);
            } catch (Exception e) {
                return serializable;
            }
        }
    }

    /**
     * Bundle counterpart of getTypedSerializableExtra, falling back to serializable on a null
     * bundle or a thrown read.
     */
    public static <T extends Serializable> T getBundleSerializable(Bundle bundle, String str, T serializable) {
        if (PatchProxy.isSupport(new Object[]{bundle, str, serializable}, null, changeQuickRedirect, true, 18038, new Class[]{Bundle.class, String.class, Serializable.class}, Serializable.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{bundle, str, serializable}, null, changeQuickRedirect, true, 18038, new Class[]{Bundle.class, String.class, Serializable.class}, Serializable.class);
        } else if (bundle == null) {
            return serializable;
        } else {
            try {
                // The cast to T is unchecked and erased, so a value of the wrong type is not
                // caught here; the ClassCastException appears at the caller's assignment.
                return (T) bundle.getSerializable(str);
            } catch (Exception e) {
                return serializable;
            }
        }
    }

    /**
     * Returns the string extra or str2, which also covers a key that is missing or explicitly
     * null.
     */
    public static String getStringExtra(Intent intent, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{intent, str, str2}, null, changeQuickRedirect, true, 18031, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, str, str2}, null, changeQuickRedirect, true, 18031, new Class[]{Intent.class, String.class, String.class}, String.class);
        } else if (intent == null) {
            return str2;
        } else {
            try {
                String stringExtra = intent.getStringExtra(str);
                // Unlike the other object getters, a null read is replaced by the default here.
                return stringExtra != null ? stringExtra : str2;
            } catch (Exception e) {
                return str2;
            }
        }
    }

    /**
     * As with getSerializableExtra, a missing key yields null rather than arrayList.
     */
    public static ArrayList<String> getStringArrayListExtra(Intent intent, String str, ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{intent, str, arrayList}, null, changeQuickRedirect, true, 18035, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{intent, str, arrayList}, null, changeQuickRedirect, true, 18035, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class);
        } else if (intent == null) {
            return arrayList;
        } else {
            try {
                // A value stored under the key as another type is reported by Intent as null
                // (logged, not thrown), so it is returned as null here.
                return intent.getStringArrayListExtra(str);
            } catch (Exception e) {
                return arrayList;
            }
        }
    }

    /**
     * Returns the boolean extra or z, following the same null and exception handling as
     * getIntExtra.
     */
    public static boolean getBooleanExtra(Intent intent, String str, boolean z) {
        // The boolean argument goes into the PatchProxy argument array as a Byte, 1 for true and 0
        // for false.
        if (PatchProxy.isSupport(new Object[]{intent, str, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18032, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent, str, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18032, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (intent == null) {
            return z;
        } else {
            try {
                return intent.getBooleanExtra(str, z);
            } catch (Exception e) {
                return z;
            }
        }
    }

    /**
     * Typed variant of getSerializableExtra: a missing key returns null, and the unchecked cast to
     * T fails only at the caller.
     */
    public static <T extends Serializable> T getTypedSerializableExtra(Intent intent, String str, T t) {
        if (PatchProxy.isSupport(new Object[]{intent, str, t}, null, changeQuickRedirect, true, 18037, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{intent, str, t}, null, changeQuickRedirect, true, 18037, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class);
        } else if (intent == null) {
            return t;
        } else {
            try {
                // Erasure turns this cast into a no-op inside the method, so the catch below never
                // sees a type mismatch.
                return (T) intent.getSerializableExtra(str);
            } catch (Exception e) {
                return t;
            }
        }
    }

    /**
     * Returns the Parcelable list, falling back to arrayList only for a null intent or a thrown
     * read; a missing key yields null.
     */
    public static ArrayList<? extends Parcelable> getParcelableArrayListExtra(Intent intent, String str, ArrayList<? extends Parcelable> arrayList) {
        if (PatchProxy.isSupport(new Object[]{intent, str, arrayList}, null, changeQuickRedirect, true, 18039, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{intent, str, arrayList}, null, changeQuickRedirect, true, 18039, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class);
        } else if (intent == null) {
            return arrayList;
        } else {
            try {
                // Unparceling the list can throw if an element's class cannot be loaded; that case
                // returns arrayList.
                return intent.getParcelableArrayListExtra(str);
            } catch (Exception e) {
                return arrayList;
            }
        }
    }
}
