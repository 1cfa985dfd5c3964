package unnamed;

/**
 * One crash as a handler's reporter receives it: type (1 Java, 2 JNI, 3 ANR), the stack text, the
 * id shared by every report of the crash, the handler's extra info and its strategy's notes.
 */
public class CrashReport {
    public final int type;
    public final String stackTrace;
    public final String crashId;
    public final ExtraInfo extraInfo;
    public final String reportInfo;

    public CrashReport(int type, String stackTrace, String crashId, ExtraInfo extraInfo, String reportInfo) {
        this.type = type;
        this.stackTrace = stackTrace;
        this.crashId = crashId;
        this.extraInfo = extraInfo;
        this.reportInfo = reportInfo;
    }
}
