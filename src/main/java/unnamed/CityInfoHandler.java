/*
 * Asks the registered TitansHandler for city info, with itself as the TTCityInfo callback; no JS
 * arguments are forwarded, since getCityInfo takes only the callback.
 */
package unnamed;

import com.dianping.titansmodel.TTCityInfo;

import org.json.JSONObject;

public class CityInfoHandler extends TitansJsHandler<JSONObject, TTCityInfo> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().getCityInfo(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
