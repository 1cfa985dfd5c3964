package unnamed;

import android.view.View;

/**
 * webview.setNavigationBarHidden: hides the host's action bar when params.hidden is true, shows it
 * otherwise.
 */
public class SetNavigationBarHiddenApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        TitleUpdater host = host(TitleUpdater.class);
        if (host == null) {
            return fail();
        }
        host.setActionBarVisible(Boolean.parseBoolean(param("hidden")) ? View.GONE : View.VISIBLE);
        return ok(null);
    }
}
