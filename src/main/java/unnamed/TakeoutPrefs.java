/*
 * Static helpers store and read typed values in Android SharedPreferences, mostly in the file
 * named "takeout" and, for the scoped int and string methods, in a file whose name is built from a
 * scope suffix. Each guarded method first asks PatchProxy.isSupport whether to hand its arguments
 * to accessDispatch, and runs its own body only when that returns false. The unscoped readers
 * return the caller's default when the context is null, and the unscoped writers then do nothing.
 * Each writer opens its own editor and commits synchronously, while getEditor with commitEditor
 * lets a caller batch several edits and finish them once. Doubles are kept as raw long bits, so
 * only getDouble reads them back as numbers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

/**
 * All members are static, and the only shared state is the redirect field below; an instance made
 * with the public constructor holds nothing.
 */
public class TakeoutPrefs {
    /**
     * Passed to PatchProxy.isSupport and accessDispatch by every guarded method; the body of a
     * method runs only when isSupport declines the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TakeoutPrefs() {
    }

    /**
     * Opens an editor on "takeout" with mode 0, the value of MODE_PRIVATE, so it edits the same
     * file the unscoped getters use. Nothing is saved until the caller finishes the editor, for
     * example through commitEditor. The context must not be null here.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        // When isSupport reports a redirect, the same arguments and types go to accessDispatch,
        // whose result is cast and returned instead of running the body; each guarded method below
        // follows this pattern.
        return PatchProxy.isSupport(new Object[]{context}, (Object)null, changeQuickRedirect, true, 17797, new Class[]{Context.class}, SharedPreferences.Editor.class) ? (SharedPreferences.Editor)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, changeQuickRedirect, true, 17797, new Class[]{Context.class}, SharedPreferences.Editor.class):context.getSharedPreferences("takeout", 0).edit();
    }

    /**
     * Picks the getter from type's name. For example, Integer.class gives "java.lang.Integer", and
     * cutting the 10-character prefix leaves "Integer", so getInt runs with defValue unboxed. type
     * must be a java.lang class. For Boolean, Float, Integer and Long, defValue must be a non-null
     * instance of that same class because it is cast and unboxed; for String it may be null.
     */
    public static Object getValue(Context context, String key, Class type, Object defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, type, defValue}, (Object)null, changeQuickRedirect, true, 17798, new Class[]{Context.class, String.class, Class.class, Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{context, key, type, defValue}, (Object)null, changeQuickRedirect, true, 17798, new Class[]{Context.class, String.class, Class.class, Object.class}, Object.class);
        } else if(context == null) {
            return defValue;
        } else {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            // strip the "java.lang." package prefix to get the simple type name
            String typeName = type.getName().substring("java.lang.".length());
            if(typeName.equals("Boolean")) {
                return Boolean.valueOf(prefs.getBoolean(key, ((Boolean)defValue).booleanValue()));
            } else if(typeName.equals("Float")) {
                return Float.valueOf(prefs.getFloat(key, ((Float)defValue).floatValue()));
            } else if(typeName.equals("Integer")) {
                return Integer.valueOf(prefs.getInt(key, ((Integer)defValue).intValue()));
            } else if(typeName.equals("Long")) {
                return Long.valueOf(prefs.getLong(key, ((Long)defValue).longValue()));
            } else {
                // A String type reads with defValue as the fallback. Any other name, Double among
                // them, returns null rather than defValue, so values written by putDouble cannot
                // be read here.
                return typeName.equals("String")?prefs.getString(key, (String)defValue):null;
            }
        }
    }

    /**
     * Maps a scope to a file name. A null or empty scope gives the plain "takeout" file that the
     * unscoped methods share, while "abc" gives "takeout_abc". Because of the first case, a value
     * written by putIntScoped with an empty scope can be read by getInt under the same key.
     */
    private static String buildPrefsName(String scope) {
        if(PatchProxy.isSupport(new Object[]{scope}, (Object)null, changeQuickRedirect, true, 17817, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{scope}, (Object)null, changeQuickRedirect, true, 17817, new Class[]{String.class}, String.class);
        } else {
            return TextUtils.isEmpty(scope)?"takeout":String.format("%s_%s", new Object[]{"takeout", scope});
        }
    }

    /**
     * For a non-null context, returns the set stored under key in "takeout", or defValue when the
     * key is absent; it pairs with putStringSet, which writes to the same file.
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, defValue}, (Object)null, changeQuickRedirect, true, 17812, new Class[]{Context.class, String.class, Set.class}, Set.class)) {
            return (Set)PatchProxy.accessDispatch(new Object[]{context, key, defValue}, (Object)null, changeQuickRedirect, true, 17812, new Class[]{Context.class, String.class, Set.class}, Set.class);
        } else if(context == null) {
            return defValue;
        } else {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            return prefs.getStringSet(key, defValue);
        }
    }

    /**
     * Deletes key from "takeout" whatever type it was stored with, a double's long bits included,
     * and commits synchronously; with a null context the file is left as it was.
     */
    public static void remove(Context context, String key) {
        if(PatchProxy.isSupport(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 17801, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key}, (Object)null, changeQuickRedirect, true, 17801, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.commit();
        }

    }

    /**
     * SharedPreferences has no double type, so the IEEE 754 bit pattern goes into a long slot. For
     * example, 1.0 is stored as 4607182418800017408 (0x3FF0000000000000), and getLong on that key
     * returns exactly that number.
     */
    public static void putDouble(Context context, String key, double value) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Double(value)}, (Object)null, changeQuickRedirect, true, 17793, new Class[]{Context.class, String.class, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Double(value)}, (Object)null, changeQuickRedirect, true, 17793, new Class[]{Context.class, String.class, Double.TYPE}, Void.TYPE);
        } else if(context != null) {
            // doubles are stored as their raw long bits
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putLong(key, Double.doubleToLongBits(value));
            editor.commit();
        }

    }

    /**
     * Writes an int to "takeout" and blocks until commit finishes; the boolean that commit returns
     * is not passed on to the caller.
     */
    public static void putInt(Context context, String key, int value) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Integer(value)}, (Object)null, changeQuickRedirect, true, 17808, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Integer(value)}, (Object)null, changeQuickRedirect, true, 17808, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        }

    }

    /**
     * Writes to the file that buildPrefsName(scope) chooses, so different scopes keep separate
     * values under one key. The context is used without a null test, so the caller must supply
     * one.
     */
    public static void putIntScoped(Context context, String key, int value, String scope) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Integer(value), scope}, (Object)null, changeQuickRedirect, true, 17809, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Integer(value), scope}, (Object)null, changeQuickRedirect, true, 17809, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            SharedPreferences.Editor editor = context.getSharedPreferences(buildPrefsName(scope), Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * Plain long store in "takeout". getDouble on a key written here treats the long as bits
     * rather than converting it; for example, 1L reads back as Double.MIN_VALUE, about 4.9e-324.
     */
    public static void putLong(Context context, String key, long value) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Long(value)}, (Object)null, changeQuickRedirect, true, 17796, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Long(value)}, (Object)null, changeQuickRedirect, true, 17796, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.commit();
        }

    }

    /**
     * Dispatches on the runtime class of value. A Double goes to putDouble before the context
     * test, and putDouble applies its own null test. Boolean, Float, Integer, Long and String each
     * use the matching editor call. Any other type, or a null value, matches no branch, so nothing
     * is stored.
     */
    public static void putValue(Context context, String key, Object value) {
        if(PatchProxy.isSupport(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17792, new Class[]{Context.class, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17792, new Class[]{Context.class, String.class, Object.class}, Void.TYPE);
        } else if(value instanceof Double) {
            putDouble(context, key, ((Double)value).doubleValue());
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            if(value instanceof Boolean) {
                editor.putBoolean(key, ((Boolean)value).booleanValue());
            } else if(value instanceof Float) {
                editor.putFloat(key, ((Float)value).floatValue());
            } else if(value instanceof Integer) {
                editor.putInt(key, ((Integer)value).intValue());
            } else if(value instanceof Long) {
                editor.putLong(key, ((Long)value).longValue());
            } else if(value instanceof String) {
                editor.putString(key, (String)value);
            }

            // Runs after every branch, including when no put matched, in which case an empty edit
            // is committed and the file is unchanged.
            editor.commit();
        }

    }

    /**
     * Stores value in "takeout" with a synchronous commit; it pairs with getString, and with
     * getValue when type is String.class.
     */
    public static void putString(Context context, String key, String value) {
        if(PatchProxy.isSupport(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17804, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17804, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

    /**
     * Uses the same scope-to-file rule as putIntScoped. For example, scope "abc" writes into
     * "takeout_abc", which getString never reads because it uses only "takeout". The context is
     * not null-checked here either.
     */
    public static void putStringScoped(Context context, String key, String value, String scope) {
        if(PatchProxy.isSupport(new Object[]{context, key, value, scope}, (Object)null, changeQuickRedirect, true, 17805, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value, scope}, (Object)null, changeQuickRedirect, true, 17805, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE);
        } else {
            String prefsName = buildPrefsName(scope);
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    /**
     * In both patch calls the boolean travels as a Byte, 1 for true and 0 for false, while the
     * declared parameter type stays Boolean.TYPE.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 17802, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 17802, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.commit();
        }

    }

    /**
     * Finishes an editor, for example one from getEditor. On API level 9 (GINGERBREAD) and above,
     * apply() updates memory at once and writes to disk in the background without reporting a
     * result; older levels use the blocking commit(). Call it once after all puts on that editor,
     * since edits on an unfinished editor are not saved.
     */
    public static void commitEditor(SharedPreferences.Editor editor) {
        if(PatchProxy.isSupport(new Object[]{editor}, (Object)null, changeQuickRedirect, true, 17814, new Class[]{SharedPreferences.Editor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editor}, (Object)null, changeQuickRedirect, true, 17814, new Class[]{SharedPreferences.Editor.class}, Void.TYPE);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }

    }

    /**
     * The default is turned into bits before the lookup, so a missing key gives back defValue
     * exactly: getLong returns those bits and longBitsToDouble restores them, so a defValue of 2.5
     * comes back as 2.5. A key written with putLong is reinterpreted bit for bit, not converted.
     */
    public static double getDouble(Context context, String key, double defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Double(defValue)}, (Object)null, changeQuickRedirect, true, 17794, new Class[]{Context.class, String.class, Double.TYPE}, Double.TYPE)) {
            return ((Double)PatchProxy.accessDispatch(new Object[]{context, key, new Double(defValue)}, (Object)null, changeQuickRedirect, true, 17794, new Class[]{Context.class, String.class, Double.TYPE}, Double.TYPE)).doubleValue();
        } else {
            if(context != null) {
                SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
                return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defValue)));
            } else {
                return defValue;
            }
        }
    }

    /**
     * Returns defValue when the context is null or the key is absent from "takeout".
     */
    public static int getInt(Context context, String key, int defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Integer(defValue)}, (Object)null, changeQuickRedirect, true, 17811, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{context, key, new Integer(defValue)}, (Object)null, changeQuickRedirect, true, 17811, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            return prefs.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Reads from the file that buildPrefsName(scope) selects. A null or empty scope means plain
     * "takeout", so the result then agrees with getInt. The context must not be null.
     */
    public static int getIntScoped(Context context, String key, int defValue, String scope) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Integer(defValue), scope}, (Object)null, changeQuickRedirect, true, 17810, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{context, key, new Integer(defValue), scope}, (Object)null, changeQuickRedirect, true, 17810, new Class[]{Context.class, String.class, Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        } else {
            SharedPreferences prefs = context.getSharedPreferences(buildPrefsName(scope), Context.MODE_PRIVATE);
            return prefs.getInt(key, defValue);
        }
    }

    /**
     * Returns defValue when the context is null or the key is missing; it does not decode values
     * stored by putDouble, which come back as raw bits.
     */
    public static long getLong(Context context, String key, long defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Long(defValue)}, (Object)null, changeQuickRedirect, true, 17800, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{context, key, new Long(defValue)}, (Object)null, changeQuickRedirect, true, 17800, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        } else if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            return prefs.getLong(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * defValue is returned as given for a null context or a missing key, so it may be null.
     */
    public static String getString(Context context, String key, String defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, defValue}, (Object)null, changeQuickRedirect, true, 17807, new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, key, defValue}, (Object)null, changeQuickRedirect, true, 17807, new Class[]{Context.class, String.class, String.class}, String.class);
        } else if(context == null) {
            return defValue;
        } else {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            return prefs.getString(key, defValue);
        }
    }

    /**
     * Mirrors putStringScoped: a value must be read with the same scope it was written under,
     * since each non-empty scope names its own file. The context must not be null.
     */
    public static String getStringScoped(Context context, String key, String defValue, String scope) {
        if(PatchProxy.isSupport(new Object[]{context, key, defValue, scope}, (Object)null, changeQuickRedirect, true, 17806, new Class[]{Context.class, String.class, String.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, key, defValue, scope}, (Object)null, changeQuickRedirect, true, 17806, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        } else {
            String prefsName = buildPrefsName(scope);
            SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            return prefs.getString(key, defValue);
        }
    }

    /**
     * Writes the set under key in "takeout" and commits synchronously; getStringSet reads it back
     * from the same file.
     */
    public static void putStringSet(Context context, String key, Set<String> value) {
        if(PatchProxy.isSupport(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17813, new Class[]{Context.class, String.class, Set.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, key, value}, (Object)null, changeQuickRedirect, true, 17813, new Class[]{Context.class, String.class, Set.class}, Void.TYPE);
        } else if(context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("takeout", Context.MODE_PRIVATE).edit();
            editor.putStringSet(key, value);
            editor.commit();
        }
    }

    /**
     * The patch path boxes defValue as a Byte, as putBoolean does; the normal path returns
     * defValue when the context is null or the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if(PatchProxy.isSupport(new Object[]{context, key, new Byte(defValue ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 17803, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{context, key, new Byte(defValue ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 17803, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if(context != null) {
            SharedPreferences prefs = context.getSharedPreferences("takeout", Context.MODE_PRIVATE);
            return prefs.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    // Second names that callers use for the methods above.
    public static Object get(Context context, String key, Class type, Object defValue) { return getValue(context, key, type, defValue); }
    /**
     * Each alias forwards its arguments unchanged, so defaults, null-context handling and the
     * patch guard all come from the method it calls.
     */
    public static boolean getBoolean2(Context context, String key, boolean defValue) { return getBoolean(context, key, defValue); }
    public static int getInt2(Context context, String key, int defValue) { return getInt(context, key, defValue); }
    public static long getLong2(Context context, String key, long defValue) { return getLong(context, key, defValue); }
    public static String getString2(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static void putBoolean2(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static void putInt2(Context context, String key, int value) { putInt(context, key, value); }
    public static void putLong2(Context context, String key, long value) { putLong(context, key, value); }
    public static void putString3(Context context, String key, String value) { putString(context, key, value); }
    public static void putStringSet2(Context context, String key, Set<String> value) { putStringSet(context, key, value); }
}
