package unnamed;

/**
 * Decides whether a handler reports a crash. Types are 1 Java, 2 JNI and 3 ANR.
 */
public interface ReportStrategy2 {
    boolean shouldReport(int type, Thread thread, Throwable throwable, SnareHandler handler);
}
