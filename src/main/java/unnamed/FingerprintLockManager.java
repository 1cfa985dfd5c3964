/*
 * Keeps a count of failed fingerprint scans and a lock time in the SDK preferences, so a lockout
 * outlasts the process. The count and the lock time are separate keys: recordFailedAttempt only
 * raises the count, lock only stamps the time, and resetLock alone clears both. The disabled flag
 * is read from the pay provider's preferences, not from a passed context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent fingerprint lockout: failed scans are counted across sessions, and after the last
 * allowed one the fingerprint path stays locked for a while.
 */
public final class FingerprintLockManager {
    private static final int MAX_FAILED_ATTEMPTS = 5;
    private static final long LOCK_MILLIS = 30 * 1000L;
    private static final String PREF_FAILED = "fingerprint_failed_attempts";
    private static final String PREF_LOCKED_AT = "fingerprint_locked_at";
    private static final String PREF_LOCK_DISABLED = "fingerprint_lock_disabled";

    private FingerprintLockManager() {
    }

    public static boolean isLockDisabled() {
        return FingerprintPayConfig.preferences().getBoolean(PREF_LOCK_DISABLED, false);
    }

    public static boolean isLockExpired(Context context) {
        // With no lock time stored the default 0 makes the difference huge, so the lock counts as
        // expired. If locked at time t, a check at t+29999 ms is still locked and one at t+30000
        // ms is expired.
        return System.currentTimeMillis() - preferences(context).getLong(PREF_LOCKED_AT, 0) >= LOCK_MILLIS;
    }

    public static boolean hasRemainingAttempts(Context context) {
        // Counts 0 to 4 leave attempts; the fifth recorded failure makes the count 5 and this
        // returns false until resetLock removes the count.
        return preferences(context).getInt(PREF_FAILED, 0) < MAX_FAILED_ATTEMPTS;
    }

    public static void recordFailedAttempt(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt(PREF_FAILED, preferences.getInt(PREF_FAILED, 0) + 1).apply();
    }

    public static void lock(Context context) {
        preferences(context).edit().putLong(PREF_LOCKED_AT, System.currentTimeMillis()).apply();
    }

    public static void resetLock(Context context) {
        preferences(context).edit().remove(PREF_FAILED).remove(PREF_LOCKED_AT).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return SdkPreferences.getSdkPreferences(context);
    }
}
