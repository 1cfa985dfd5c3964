package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands out the WeChat API object. The build names no WeChat app id, so the object is created
 * without one.
 */
public class WxApiProvider {

    public static IWXAPI getWxApi(Context context) {
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }
}
