package unnamed;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Fingerprint pay state of this device: whether it is on, and the key that names this device's
 * fingerprint setting to the pay server.
 */
public final class FingerprintPayConfig {
    private static final String PREF_ENABLED = "fingerprint_pay_enabled";
    private static final String PREF_SETTING_KEY = "fingerprint_pay_setting_key";

    private FingerprintPayConfig() {
    }

    /**
     * Made once per installation and kept.
     */
    public static String getPaySettingKey() {
        SharedPreferences preferences = preferences();
        String key = preferences.getString(PREF_SETTING_KEY, null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            preferences.edit().putString(PREF_SETTING_KEY, key).apply();
        }
        return key;
    }

    /** Whether fingerprint pay was turned on in the wallet on this device. */
    public static boolean isFingerprintPayEnabled() {
        return preferences().getBoolean(PREF_ENABLED, false);
    }

    public static void setFingerprintPayEnabled(boolean enabled) {
        preferences().edit().putBoolean(PREF_ENABLED, enabled).apply();
    }

    /** The SDK preferences of the pay provider's context, where the fingerprint settings live. */
    static SharedPreferences preferences() {
        return SdkPreferences.getSdkPreferences(PayConfigManager.getProvider().getContext());
    }
}
