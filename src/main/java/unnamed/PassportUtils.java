/*
 * Stateless static helpers that resolve theme colors, build a checked/unchecked color list,
 * compare values with nulls allowed, validate fixed-length digit input, spot certificate validity
 * errors in exception chains and read the app's name. The color lookups chain: getAccentColor asks
 * getThemeColor for colorAccent, which adds a fallback color resource and calls the three-argument
 * overload that reads the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.List;
import java.util.regex.Pattern;

public class PassportUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @ColorInt
    public static int getAccentColor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 30781, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 30781, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        return getThemeColor(context, R.attr.colorAccent);
    }

    @ColorInt
    public static int getThemeColor(Context context, int attr) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(attr)}, null, changeQuickRedirect, true, 30782, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(attr)}, null, changeQuickRedirect, true, 30782, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The fallback is read from a color resource on each call, so a theme that lacks the
        // attribute yields that resource's color.
        return getThemeColor(context, attr, context.getResources().getColor(R.color.passport_meituan_color));
    }

    @ColorInt
    public static int getThemeColor(Context context, int attr, @ColorInt int defaultColor) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(attr), new Integer(defaultColor)}, null, changeQuickRedirect, true, 30783, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Integer(attr), new Integer(defaultColor)}, null, changeQuickRedirect, true, 30783, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // obtainStyledAttributes takes an array of attributes, so the single attribute is wrapped
        // and its value is read back at index 0.
        int[] attrs = new int[]{attr};
        TypedArray typedArray;
        int color;
        try {
            typedArray = context.obtainStyledAttributes(attrs);
            color = typedArray.getColor(0, defaultColor);
        } catch (Exception e) {
            // If obtaining or reading the attributes throws, the result is 0 (fully transparent
            // black), not defaultColor; a theme that merely lacks the attribute still gets
            // defaultColor from getColor.
            return 0;
        }
        try {
            // The TypedArray is recycled after the color has been copied out; a failure there is
            // ignored because the color is already read.
            typedArray.recycle();
        } catch (Exception e) {
        }
        return color;
    }

    public static ColorStateList createColorStateList(@ColorInt int checkedColor, @ColorInt int uncheckedColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(checkedColor), new Integer(uncheckedColor)}, null, changeQuickRedirect, true, 30784, new Class[]{Integer.TYPE, Integer.TYPE}, ColorStateList.class)) {
            return (ColorStateList) PatchProxy.accessDispatch(new Object[]{new Integer(checkedColor), new Integer(uncheckedColor)}, null, changeQuickRedirect, true, 30784, new Class[]{Integer.TYPE, Integer.TYPE}, ColorStateList.class);
        }
        // android.R.attr.state_checked and its negation
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{checkedColor, uncheckedColor});
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null and a non-null never are. Only obj's
     * equals is consulted, not other's.
     */
    public static boolean isEqualSafe(Object obj, Object other) {
        if (PatchProxy.isSupport(new Object[]{obj, other}, null, changeQuickRedirect, true, 30780, new Class[]{Object.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj, other}, null, changeQuickRedirect, true, 30780, new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj != null) {
            return obj.equals(other);
        } else {
            return other == null;
        }
    }

    public static boolean isPhoneNumber(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, changeQuickRedirect, true, 30775, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, changeQuickRedirect, true, 30775, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Accepts exactly 11 characters that are all digits, with no spaces or separators; for
        // example "12345678901" passes and "+1234567890" fails.
        return isDigitString(phone, 11);
    }

    public static boolean isVerifyCode(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, true, 30776, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, true, 30776, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Same check with 6 digits: "012345" passes, while "12345" fails on length.
        return isDigitString(code, 6);
    }

    public static boolean isDigitString(String text, int length) {
        if (PatchProxy.isSupport(new Object[]{text, new Integer(length)}, null, changeQuickRedirect, true, 30777, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{text, new Integer(length)}, null, changeQuickRedirect, true, 30777, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(text) || text.length() != length) {
            return false;
        } else {
            // find is enough because the length was checked above, so a run of that many digits
            // must cover the whole string. With length 6 the pattern is (\d{6}), and "12a456"
            // fails.
            return Pattern.compile("(\\d{" + length + "})").matcher(text).find();
        }
    }

    public static boolean isCertificateError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, 30778, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, 30778, new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        } else if (th == null) {
            return false;
        } else {
            // Walks to the innermost cause, so a certificate exception wrapped in other exceptions
            // is still found; only that root cause is tested, not the wrappers.
            while (th.getCause() != null) {
                th = th.getCause();
            }
            // Only not-yet-valid and expired certificates count; any other root cause returns
            // false.
            return th instanceof CertificateNotYetValidException ? true : th instanceof CertificateExpiredException;
        }
    }

    public static <T> boolean isEmptyList(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 30786, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 30786, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        // A null list counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static String getAppName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 30785, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 30785, new Class[]{Context.class}, String.class);
        }
        try {
            // labelRes is 0 when the manifest label is a literal string rather than a resource;
            // getString then throws, and the catch returns the bundled fallback name.
            return context.getString(context.getApplicationInfo().labelRes);
        } catch (Exception e) {
            return context.getString(R.string.passport_meituan_app);
        }
    }
}
