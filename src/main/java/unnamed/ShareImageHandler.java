/*
 * Shares an image through the registered TitansHandler, with itself as the TTShare callback.
 */
package unnamed;

import com.dianping.titansmodel.TTShare;

import org.json.JSONObject;

public class ShareImageHandler extends TitansJsHandler<JSONObject, TTShare> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            // Passes the raw JS argument object rather than typed params.
            TitansInitializer.getHandler().shareImage(jsBean().argsJson, this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
