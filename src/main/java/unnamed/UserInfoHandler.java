/*
 * Requests basic user info from the registered TitansHandler, with itself as the TTUserInfo
 * callback; no JS arguments are passed along.
 */
package unnamed;

import com.dianping.titansmodel.TTUserInfo;

import org.json.JSONObject;

public class UserInfoHandler extends TitansJsHandler<JSONObject, TTUserInfo> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().getUserInfo(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
