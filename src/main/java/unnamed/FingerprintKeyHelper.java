package unnamed;

import android.os.Build;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * The key-backed (type 2) fingerprint path: a signing key in the Android key store, used only while
 * the path is enabled.
 */
public final class FingerprintKeyHelper {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "mtpay_fingerprint_key";
    private static final String PREF_ENABLED = "fingerprint_key_enabled";

    private FingerprintKeyHelper() {
    }

    /**
     * Needs API 23 or later, the path enabled and the Android key store present.
     */
    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !FingerprintPayConfig.preferences().getBoolean(PREF_ENABLED, true)) {
            return false;
        }
        try {
            KeyStore.getInstance(KEY_STORE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getKeyAlias() {
        return KEY_ALIAS;
    }

    /**
     * A Signature ready to sign with the alias's private key, or null when the key is missing or
     * unusable.
     */
    public static Signature initSignature(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            PrivateKey key = (PrivateKey) keyStore.getKey(alias, null);
            if (key == null) {
                return null;
            }
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(key);
            return signature;
        } catch (Exception e) {
            Analytics.logEvent("指纹支付", "初始化Signature失败", e.getMessage());
            return null;
        }
    }

    public static void setEnabled(boolean enabled) {
        FingerprintPayConfig.preferences().edit().putBoolean(PREF_ENABLED, enabled).apply();
    }
}
