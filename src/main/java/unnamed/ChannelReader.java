package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.zip.ZipFile;

/**
 * Reads the values that the packaging step writes into the APK's zip comment, a JSON object such
 * as {"channel":"1001","wmhash":"..."}. The APK stays valid because the comment is not signed
 * content.
 */
public final class ChannelReader {

    private ChannelReader() {
    }

    public static String readChannel(Context context) {
        return readValue(context, "channel");
    }

    /** "" when the context is null, the APK cannot be read, or it carries no such value. */
    public static String readValue(Context context, String key) {
        if (context == null) {
            return "";
        }
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            if (TextUtils.isEmpty(comment)) {
                return "";
            }
            return new JSONObject(comment).optString(key, "");
        } catch (Exception e) {
            AppLogger.logWarning("ChannelReader", "no " + key + " in apk: " + e.getMessage());
            return "";
        }
    }
}
