/*
 * Lets implementers hand over their parameters as one JSONObject through a single getter.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonParamsProvider {
    JSONObject getJsonParams();
}
