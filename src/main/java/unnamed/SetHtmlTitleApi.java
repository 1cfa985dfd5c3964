package unnamed;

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
        host.setTitleHtml(param("html"), param("url"));
        return ok(null);
    }
}
