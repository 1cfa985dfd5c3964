package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Which items were already reported as exposed, per exposure key. */
public class ExposureRegistry {
    private static final ExposureRegistry INSTANCE = new ExposureRegistry();
    private final Map<String, Set<Long>> exposed = new HashMap<>();

    public static ExposureRegistry getInstance() {
        return INSTANCE;
    }

    /** True the first time an item is seen under the key since the key was last refreshed. */
    public synchronized boolean markExposed(String key, long id) {
        Set<Long> ids = exposed.get(key);
        if (ids == null) {
            ids = new HashSet<>();
            exposed.put(key, ids);
        }
        return ids.add(id);
    }

    /** A fresh list: its items may be reported again. */
    public synchronized void refreshKeys(String[] keys) {
        for (String key : keys) {
            exposed.remove(key);
        }
    }
}
