/*
 * Forwards ShareInfo params to the registered TitansHandler's share, with itself as the TTShare
 * callback; it is inert without a handler.
 */
package unnamed;

import com.dianping.titansmodel.TTShare;

public class ShareHandler extends TitansJsHandler<ShareInfo, TTShare> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().share(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
