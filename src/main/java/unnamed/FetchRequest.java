package unnamed;

import java.util.Map;

/**
 * A device report sent through ServiceManager.transform.
 */
public final class FetchRequest {
    public String bizType;
    public Map<String, String> bizData;
}
