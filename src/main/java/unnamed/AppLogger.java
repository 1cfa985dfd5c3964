/*
 * Declares static logging entry points for info, debug, warning and error levels, with optional
 * format arguments, a throwable, or an origin object instead of a tag. Every body is empty, so a
 * call only evaluates its arguments and returns.
 */
package unnamed;

import android.support.annotation.NonNull;

public class AppLogger {

    public static void logInfo(@NonNull String tag, String message, Object... args) {
    }

    public static void logDebug(@NonNull String tag, String message, Object... args) {
    }

    public static void logWarning(@NonNull String tag, String message, Object... args) {
    }

    public static void logThrowable(@NonNull String tag, Throwable throwable) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void logErrorFormat(@NonNull String tag, String message, Object... args) {
    }

    public static void logErrorWithThrowable(@NonNull String tag, String message, Throwable throwable) {
    }

    public static void logWithArgs(@NonNull Object origin, String message, Object... args) {
    }
}
