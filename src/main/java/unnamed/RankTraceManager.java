package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The ranking records of the list on screen; a new list starts them anew. */
public class RankTraceManager {
    private static final RankTraceManager INSTANCE = new RankTraceManager();
    private final List<RankTraceRecord> records = new ArrayList<>();

    public static RankTraceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        records.clear();
    }

    public synchronized RankTraceRecord newRecord() {
        RankTraceRecord record = new RankTraceRecord();
        records.add(record);
        return record;
    }
}
