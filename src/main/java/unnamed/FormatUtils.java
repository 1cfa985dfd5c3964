/*
 * Static helpers that turn a number into a two-decimal amount string and a string into its MD5 hex
 * digest.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class FormatUtils {
    public static ChangeQuickRedirect quickRedirect;
    private static final DecimalFormat shortFormat = new DecimalFormat("0.##");
    /**
     * Always gives two decimals and at least one integer digit, with no grouping. So 1.5 becomes
     * "1.50", 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
     */
    private static final DecimalFormat amountFormat = new DecimalFormat("#0.00");

    public static String formatAmount(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, null, quickRedirect, true, 27850, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(d)}, null, quickRedirect, true, 27850, new Class[]{Double.TYPE}, String.class);
        }
        return amountFormat.format(d);
    }

    public static String md5(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, null, quickRedirect, true, 27846, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{string}, null, quickRedirect, true, 27846, new Class[]{String.class}, String.class);
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on it; a null string throws NullPointerException.
            instance.update(string.getBytes());
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : digest) {
                // Masking with 255 turns the signed byte into 0..255, so %02x prints exactly two
                // lowercase hex digits; the 16-byte digest yields 32 characters.
                stringBuffer.append(String.format("%02x", b & 255));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
