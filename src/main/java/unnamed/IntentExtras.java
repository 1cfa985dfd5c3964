/*
 * Reads typed values from an Intent's extras, or a serializable from a Bundle, and returns a
 * caller-given default instead of throwing. Each method first asks PatchProxy.isSupport whether
 * changeQuickRedirect should take the call, passing the arguments, a numeric id distinct per
 * method, and the parameter and return types; if so, it returns the accessDispatch result,
 * unboxing primitives. Otherwise a null container yields the default, and so does any exception
 * from the framework getter. Whether an absent key gives the default or null depends on the
 * getter: the primitive getters and getStringExtra give the default, while the serializable and
 * list getters give null.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Static helpers only, with no instance state; every method is independent and reads nothing but
 * its arguments and changeQuickRedirect.
 */
public class IntentExtras {
    /**
     * Static hook passed to every PatchProxy call; nothing in this class assigns it, so its value
     * comes from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        // The argument array boxes defaultValue so the dispatch sees the values this call
        // received, and the class array must match the signature, with Integer.TYPE for the
        // primitive int and return.
        if (PatchProxy.isSupport(new Object[]{intent, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 18030, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            // accessDispatch returns an Object, so it is cast to Integer and unboxed to the
            // declared int.
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 18030, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // A missing key yields the fallback here, because the framework getter takes a
                // default.
                return intent.getIntExtra(key, defaultValue);
            } catch (Exception e) {
                // Any runtime failure while the framework reads the extras, such as an
                // unparcelling error, yields the default instead of propagating.
                return defaultValue;
            }
        }
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 18033, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 18033, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // As with the int getter, the framework itself returns defaultValue for an absent
                // key.
                return intent.getLongExtra(key, defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * The same patch check as the others runs under its own id; defaultValue is used only for a
     * null intent or a caught exception.
     */
    public static Serializable getSerializableExtra(Intent intent, String key, Serializable defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18036, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class)) {
            return (Serializable) PatchProxy.accessDispatch(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18036, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class);
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // On a successful lookup defaultValue is ignored, so an absent key returns null
                // rather than the fallback.
                return intent.getSerializableExtra(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Has the same contract as getTypedSerializableExtra, but reads from a Bundle directly rather
     * than from an Intent's extras.
     */
    public static <T extends Serializable> T getBundleSerializable(Bundle bundle, String key, T defaultValue) {
        if (PatchProxy.isSupport(new Object[]{bundle, key, defaultValue}, null, changeQuickRedirect, true, 18038, new Class[]{Bundle.class, String.class, Serializable.class}, Serializable.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{bundle, key, defaultValue}, null, changeQuickRedirect, true, 18038, new Class[]{Bundle.class, String.class, Serializable.class}, Serializable.class);
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                // The cast to T is unchecked under erasure, so a stored value of another type is
                // not caught here and surfaces only where the caller uses it as T.
                return (T) bundle.getSerializable(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Unlike the serializable and list getters, this one never returns null unless defaultValue
     * itself is null.
     */
    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18031, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18031, new Class[]{Intent.class, String.class, String.class}, String.class);
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                String stringExtra = intent.getStringExtra(key);
                // Both a missing key and a stored null are replaced by defaultValue.
                return stringExtra != null ? stringExtra : defaultValue;
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * The dispatched result is cast to a raw ArrayList, so its element type is not checked on that
     * path.
     */
    public static ArrayList<String> getStringArrayListExtra(Intent intent, String key, ArrayList<String> defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18035, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18035, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class);
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // As with serializables, an absent key returns null rather than defaultValue.
                return intent.getStringArrayListExtra(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        // The boolean default travels in the argument array as a Byte, 1 for true and 0 for false,
        // while the type array still names Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{intent, key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18032, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent, key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 18032, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // The framework getter takes the default, so an absent key yields defaultValue
                // here too.
                return intent.getBooleanExtra(key, defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * Generic form of getSerializableExtra with the same null and exception handling, with the
     * result cast to the caller's type.
     */
    public static <T extends Serializable> T getTypedSerializableExtra(Intent intent, String key, T defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18037, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18037, new Class[]{Intent.class, String.class, Serializable.class}, Serializable.class);
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // As in getBundleSerializable, this cast is unchecked, so a mismatched stored type
                // escapes the catch and fails at the caller.
                return (T) intent.getSerializableExtra(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    /**
     * The wildcard lets callers pass any Parcelable list as the default, and the dispatched result
     * comes back as a raw ArrayList.
     */
    public static ArrayList<? extends Parcelable> getParcelableArrayListExtra(Intent intent, String key, ArrayList<? extends Parcelable> defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18039, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{intent, key, defaultValue}, null, changeQuickRedirect, true, 18039, new Class[]{Intent.class, String.class, ArrayList.class}, ArrayList.class);
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                // An absent key returns null here; defaultValue is returned only on a null intent or
                // exception.
                return intent.getParcelableArrayListExtra(key);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }
}
