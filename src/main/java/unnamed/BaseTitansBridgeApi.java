/*
 * Implements TitansHandler's location-with-parameters and image-share calls, plus release, as
 * empty bodies that never invoke the callback; subclasses may override them.
 */
package unnamed;

import com.dianping.titansadapter.bean.LocationParam;
import com.dianping.titansmodel.TTLocation;
import com.dianping.titansmodel.TTShare;

import org.json.JSONObject;

public abstract class BaseTitansBridgeApi implements TitansHandler {
    @Override
    public void getLocationWithParam(LocationParam locationParam, ResultCallback2<TTLocation> callback2) {

    }

    @Override
    public void shareImage(JSONObject jsonObject, final ResultCallback2<TTShare> callback2){

    }

    public void release() {

    }
}
