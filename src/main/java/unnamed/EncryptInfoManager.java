package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * The device fingerprints sent with requests for the current login. They are fetched again when
 * the login changes.
 */
public final class EncryptInfoManager {
    private static volatile Map<String, String> encryptInfo;

    private EncryptInfoManager() {
    }

    public static void refresh(Context context) {
        encryptInfo = RequestParamsBuilder.getFingerprintParams();
    }

    public static Map<String, String> getEncryptInfo() {
        return encryptInfo;
    }
}
