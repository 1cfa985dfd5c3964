/*
 * Source of string key-value parameters, returned as a map.
 */
package unnamed;

import java.util.Map;

public interface ParamsSource {
    Map<String, String> getParams();
}
