package unnamed;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text itself, or "" for null, so a report never carries "null". */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
