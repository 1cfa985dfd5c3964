package unnamed;

import java.util.Map;

/**
 * The answer to a FetchRequest; a failed call is a result with success false and the error in resultCode.
 */
public final class FetchResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
