/*
 * Forwards a location request to the registered TitansHandler, with itself as the TTLocation
 * callback.
 */
package unnamed;

import com.dianping.titansadapter.bean.LocationParam;
import com.dianping.titansmodel.TTLocation;

import org.json.JSONObject;

public class LocationHandler extends TitansJsHandler<JSONObject, TTLocation> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            // Either key switches to the parameterised call. For example, {"timeout":3000} gives
            // cache true and timeout 3000, while {} goes to plain getLocation.
            if (jsBean().argsJson.has("cache") || jsBean().argsJson.has("timeout")) {
                LocationParam locationParam = new LocationParam();
                locationParam.cache = jsBean().argsJson.optBoolean("cache", true);
                // Absent or non-numeric values fall back to 0.
                locationParam.timeout= jsBean().argsJson.optLong("timeout", 0);
                TitansInitializer.getHandler().getLocationWithParam(locationParam, this);
            } else {
                TitansInitializer.getHandler().getLocation(this);
            }
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
