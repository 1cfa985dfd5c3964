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

    /** The key as sent to the gateway's store: Base64 of its UTF-8 bytes. */
    public static String encode(String text) {
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }
}
