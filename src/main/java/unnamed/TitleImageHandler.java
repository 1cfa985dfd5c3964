/*
 * Sets an image in the page's title bar from the titleImageUrl argument.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.webviewcontainer.knb.TakeoutKNBTitleBar;

public class TitleImageHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8501, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8501, new Class[0], Void.TYPE);
        } else if (isBeanValid()) {
            // optString returns "" when the key is missing, so an empty URL is passed on rather
            // than an error raised.
            String imageUrl = jsBean().argsJson.optString("titleImageUrl");
            WebViewUi webViewUi = jsHost().getWebViewUi();
            // Only a TakeoutKNBTitleBar shows the image; any other WebViewUi makes the call a
            // no-op with no reply.
            if (webViewUi instanceof TakeoutKNBTitleBar) {
                ((TakeoutKNBTitleBar) webViewUi).setTitleImg(imageUrl);
            }
        }
    }
}
