/*
 * Answers a page-url request with code 0, message ok and, when a provider is found, the url. The
 * activity is used if it implements PageUrlProvider, otherwise the bridge's getPermissions
 * provider. With neither, data stays null but the reply still reports success.
 */
package unnamed;

import android.app.Activity;

public class PageUrlApi extends WebViewBridgeHandler {

public class ApiResult {
    int code;
    String message;
    PageUrlInfo data;

    ApiResult() {}
}

public class PageUrlInfo {
    String url;

    PageUrlInfo() {}
}

@Override
public Object buildResult(JsMessage message) {

    WebViewJsBridge jsBridge = getBridge();

    Activity activity = jsBridge.getActivity();

    ApiResult ret = new ApiResult();
    ret.code = 0;
    ret.message = "ok";

    PageUrlInfo info = new PageUrlInfo();
    if(activity != null && activity instanceof PageUrlProvider) {
       String url = ((PageUrlProvider)activity).getPageUrl();
       info.url = url;
       ret.data = info;
    }
    else {
        WebViewJsBridge bridge = getBridge();
        if(bridge != null) {
            PageUrlProvider provider = bridge.getPermissions();
            if(provider != null) {
                info.url = provider.getPageUrl();
                ret.data = info;
            }
        }

    }

    // Status 10 is set on every path, whether or not a url was found.
    message.setStatus(10);

    return ret;
}
}
