package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Format bank card number
 */
public class CardNumberFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] groupLengths = new String[]{"6", "5", "4", "2"};

    /**
     * For example, "6222020200112233" becomes "6222 0202 0011 2233" with no trailing space. A null
     * src throws a NullPointerException.
     */
    public static String formatCardNumber(String src) {
        String pattern;
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, 27854, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, 27854, new Class[]{String.class}, String.class);
        }
        // inserts a space after every group of four digits that is not at the end
        pattern = "\\d{4}(?!$)";
        return src.replaceAll(pattern, "$0 ");
    }
}
