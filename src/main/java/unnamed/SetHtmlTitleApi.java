package unnamed;

import com.google.gson.JsonObject;

/**
 * webview.setHtmlTitle: shows params.html as the title; a click on it opens params.url.
 */
public class SetHtmlTitleApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        TitleHandler host = host(TitleHandler.class);
        if (host == null) {
            return fail();
        }
        JsonObject params = params();
        host.setTitleHtml(param(params, "html"), param(params, "url"));
        return ok(null);
    }
}
