package unnamed;

import com.meituan.robust.assistant.report.Robust;

/**
 * Writes what the hot-fix loader reports to the app log.
 */
public class RobustInitializer$1 implements Robust.Callback {

    @Override
    public void logNotify(String log, String where) {
        AppLogger.logInfo("robust", where + ": " + log);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        AppLogger.logErrorWithThrowable("robust", where, throwable);
    }
}
