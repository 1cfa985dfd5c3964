/*
 * Deprecated reporter whose view, click and error methods all do nothing.
 */
package unnamed;

@Deprecated
public class StatsReporter {

    public StatsReporter() {
    }

    public void reportView(String url) {
    }

    public void reportClick(String url) {
    }

    public void reportError(String url) {
    }
}
