// Stand-in for the maker's log-report SDK (Logan, not served): its report options.
package unnamed;

public final class ReportConfig {

    private ReportConfig() {
    }

    /** Options of a report run: the most reports kept and their priority. */
    public static class ReportOptions {
        public int maxCount = 250;
        public Priority priority = Priority.NORMAL;
    }
}
