// Stand-in for the maker's monitor SDK (CAT) that the push service reports its request times to:
// the records are kept in memory, nothing is uploaded.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushMonitor {
    private static final PushMonitor INSTANCE = new PushMonitor();

    /** "command code responseTime" of each record, in order. */
    public final List<String> records = new CopyOnWriteArrayList<>();

    public static PushMonitor getInstance() {
        return INSTANCE;
    }

    public void pv3(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, int samplingRate) {
        records.add(command + " " + code + " " + responseTime);
    }

    public void pv4(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip, String extra, int samplingRate) {
        records.add(command + " " + code + " " + responseTime);
    }
}
