package unnamed;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;

/**
 * webview.setIcon: the page's title image, params.imageUrl or params.imageName (a drawable of the
 * app), hidden when params.visibility is not 0; a tap on it answers the page {"clicked": 1}.
 */
public class SetIconApi extends PageHostApi {

    @Override
    public Object buildResult(final JsMessage message) {
        message.setStatus(10);
        TitleBarConfig.TitleBarActionListener titleBar = getBridge() == null ? null : getBridge().getWebClient();
        if (titleBar == null) {
            return fail();
        }
        JsonObject params = params();
        int visibility = params.has("visibility") ? params.get("visibility").getAsInt() : 0;
        titleBar.showTitleImage(param(params, "imageUrl"), param(params, "imageName"), visibility, new ImageSource.ImageCallback() {
            @Override
            public void onDone(Bitmap source) {
                JsonObject data = new JsonObject();
                data.addProperty("clicked", 1);
                dispatch(message, ok(data));
            }

            @Override
            public void onError(ImageError e) {
                dispatch(message, fail());
            }
        });
        // the reply is sent when the image is tapped
        return null;
    }
}
