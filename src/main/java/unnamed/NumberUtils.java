/*
 * Static helpers format doubles as trimmed decimal strings and compare doubles with an absolute
 * tolerance of 1e-6. Formatting runs through formatNumber, which formatTwoDecimals wraps and
 * getDecimalPart builds on, while the ordering checks all build on isEqual. Every method except
 * hasDecimal first asks PatchProxy whether the shared static patchRedirect handles the call under
 * that method's own id, and if so returns the dispatched result instead of running its body.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * 数字的帮助方法
 */
public class NumberUtils {
    /**
     * Robust 热修复的重定向入口，非空时方法调用会被转发到补丁
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shows up to two decimals with trailing zeros dropped, so 3.10 gives "3.1" and 5.0 gives "5".
     */
    public static String formatTwoDecimals(double val) {
        // Arguments are boxed into an Object array together with their parameter types, so the
        // patch proxy can match the signature.
        if (PatchProxy.isSupport(new Object[]{new Double(val)}, null, patchRedirect, true, 18085, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(val)}, null, patchRedirect, true, 18085, new Class[]{Double.TYPE}, String.class);
        }
        return formatNumber(Double.valueOf(val), 0, 2);
    }

    /**
     * 按最多maxCount位小数格式化，去掉末尾多余的0和小数点，但至少保留minCount位小数
     */
    public static String formatNumber(Double value, int minCount, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{value, new Integer(minCount), new Integer(maxCount)}, null, patchRedirect, true, 18084, new Class[]{Double.class, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value, new Integer(minCount), new Integer(maxCount)}, null, patchRedirect, true, 18084, new Class[]{Double.class, Integer.TYPE, Integer.TYPE}, String.class);
        } else if (value == null) {
            return "";
        } else {
            // A negative precision would not form a valid format pattern, so it is raised to 0,
            // which prints no decimal point at all.
            if (maxCount < 0) {
                maxCount = 0;
            }
            // Locale.US writes '.' as the decimal separator whatever the device locale, so the
            // trimming below finds it.
            String result = String.format(Locale.US, "%." + maxCount + "f", new Object[]{value});
            int t = result.indexOf('.');
            int len = result.length();
            // With no '.' in the text, as when maxCount is 0, the text is returned as formatted.
            if (t >= 0 && t < len) {
                // Moving t past the point and minCount digits keeps those digits from trimming; if
                // minCount exceeds maxCount, t passes the end and nothing is trimmed.
                if (minCount > 0) {
                    t += minCount + 1;
                }
                // Walks back from the end while the last kept character is '0' or '.', never
                // reaching index t: for "5.00" with minCount 0, len goes 4, 3, 2, 1, giving "5";
                // with minCount 1, t is 3 and the result is "5.0".
                for (int i = len; i > t && ((result.charAt(i - 1) == '0' || result.charAt(i - 1) == '.')); i--) {
                    len = i - 1;
                }
                result = result.substring(0, len);
            }
            return result;
        }
    }

    /**
     * The int cast drops the fraction toward zero, so -2.7 gives "-2".
     */
    public static String toIntString(double value) {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, null, patchRedirect, true, 18086, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(value)}, null, patchRedirect, true, 18086, new Class[]{Double.TYPE}, String.class);
        }
        return String.valueOf((int) value);
    }

    /**
     * The remainder keeps the sign, so -2.5 also counts as having a fraction.
     */
    public static boolean hasDecimal(double value) {
        return value % 1.0d != 0.0d;
    }

    /**
     * Returns the fraction including its leading '.', so 2.5 gives ".5".
     */
    public static String getDecimalPart(double value) {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, null, patchRedirect, true, 18087, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(value)}, null, patchRedirect, true, 18087, new Class[]{Double.TYPE}, String.class);
        }
        // Rounding happens first, so 2.999 becomes "3" and the result is empty, as for any whole
        // number.
        String fullString = formatTwoDecimals(value);
        int t = fullString.indexOf(".");
        if (t < 0 || t >= fullString.length()) {
            return "";
        }
        return fullString.substring(t, fullString.length());
    }

    /**
     * Both arguments are unboxed, so a null argument throws NullPointerException; this holds for
     * each comparison below.
     */
    public static boolean isEqual(Double value, Double other) {
        if (PatchProxy.isSupport(new Object[]{value, other}, null, patchRedirect, true, 18090, new Class[]{Double.class, Double.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value, other}, null, patchRedirect, true, 18090, new Class[]{Double.class, Double.class}, Boolean.TYPE)).booleanValue();
        }
        return Math.abs(value.doubleValue() - other.doubleValue()) <= 1.0E-6d;
    }

    /**
     * Values strictly inside 1e-6 of zero collapse to 0.0, which helps avoid printing a tiny
     * residue such as "-0".
     */
    public static double normalizeNearZero(Double param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, patchRedirect, true, 18089, new Class[]{Double.class}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{param}, null, patchRedirect, true, 18089, new Class[]{Double.class}, Double.TYPE)).doubleValue();
        } else if (Math.abs(param.doubleValue()) < 1.0E-6d) {
            return 0.0d;
        } else {
            return param.doubleValue();
        }
    }

    /**
     * Strict comparisons also demand a gap beyond the tolerance, so isLessThan(1.0, 1.0000005) is
     * false.
     */
    public static boolean isLessThan(Double value, Double other) {
        if (PatchProxy.isSupport(new Object[]{value, other}, null, patchRedirect, true, 18091, new Class[]{Double.class, Double.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value, other}, null, patchRedirect, true, 18091, new Class[]{Double.class, Double.class}, Boolean.TYPE)).booleanValue();
        }
        return value.doubleValue() < other.doubleValue() && !isEqual(value, other);
    }

    public static boolean isGreaterThan(Double value, Double other) {
        if (PatchProxy.isSupport(new Object[]{value, other}, null, patchRedirect, true, 18093, new Class[]{Double.class, Double.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value, other}, null, patchRedirect, true, 18093, new Class[]{Double.class, Double.class}, Boolean.TYPE)).booleanValue();
        }
        return value.doubleValue() > other.doubleValue() && !isEqual(value, other);
    }

    /**
     * The tolerance widens the inclusive checks, so isLessOrEqual(1.0000005, 1.0) is true.
     */
    public static boolean isLessOrEqual(Double value, Double other) {
        if (PatchProxy.isSupport(new Object[]{value, other}, null, patchRedirect, true, 18092, new Class[]{Double.class, Double.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value, other}, null, patchRedirect, true, 18092, new Class[]{Double.class, Double.class}, Boolean.TYPE)).booleanValue();
        }
        return value.doubleValue() < other.doubleValue() || isEqual(value, other);
    }

    public static boolean isGreaterOrEqual(Double value, Double other) {
        if (PatchProxy.isSupport(new Object[]{value, other}, null, patchRedirect, true, 18094, new Class[]{Double.class, Double.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{value, other}, null, patchRedirect, true, 18094, new Class[]{Double.class, Double.class}, Boolean.TYPE)).booleanValue();
        }
        return value.doubleValue() > other.doubleValue() || isEqual(value, other);
    }
}
