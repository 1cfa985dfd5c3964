package unnamed;

/**
 * Receives each report its handler's strategy allowed, while crashes are handled one at a time.
 */
public interface Reporter {
    void report(CrashReport report);
}
