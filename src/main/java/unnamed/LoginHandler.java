/*
 * Delegates login to the registered TitansHandler, with itself as the TTResult callback; without a
 * handler, exec does nothing.
 */
package unnamed;

import com.dianping.titansmodel.TTResult;

import org.json.JSONObject;

public class LoginHandler extends TitansJsHandler<JSONObject, TTResult> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().login(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
