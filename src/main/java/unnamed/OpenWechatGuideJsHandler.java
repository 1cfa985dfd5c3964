/*
 * Opens a WeChat web view at the URL passed as "weixinGuideURLString". An empty or missing URL
 * fails at once. Otherwise the request goes through the API object from WxApiProvider, or a
 * message dialog is shown when WeChat is not installed. Only the empty-URL path calls back to the
 * page.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class OpenWechatGuideJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect patchRedirect6;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect6, false, 22598, new Class[0]
                , void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect6, false, 22598, new Class[0]
                    , void.class);
            return;
        }
        Context context = jsHost().getContext();
        OpenWebview.Req req = new OpenWebview.Req();
        String url = jsBean().argsJson.optString("weixinGuideURLString");
        if (!TextUtils.isEmpty(url)) {
            req.url = url;
        } else {
            failWithMessage("url is null");
            return;
        }
        // A null API object ends the call with nothing shown.
        IWXAPI wxApi = WxApiProvider.getWxApi(context);
        if (wxApi != null) {
            if (!wxApi.isWXAppInstalled()) {
                DialogUtils.showMessage(context, context.getString(R.string.paycommon__wechat__not_installed));
            } else {
                wxApi.sendReq(req);
            }
        }
    }

}
