/*
 * Returns the MTGuard user identification bytes for requests whose path is in a fixed, read-only
 * set, and null for every other path. The set is built once in the static initializer, and the
 * lookup is an exact key match, with a patch allowed to replace the method body.
 */
package unnamed;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Poi相关接口路径白名单
 */
public class PoiUserIdentifier {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, Boolean> poiWhitelist;

    static {
        Map<String, Boolean> map = new HashMap<>();
        map.put("/poi/homepage", true);
        map.put("/poi/channelpage", true);
        map.put("/poi/shopmall/poilist", true);
        map.put("/poi/food", true);
        map.put("/poi/sputag/products", true);
        map.put("/comment/poi", true);
        map.put("/poi/info", true);
        map.put("/poi/photogallery", true);
        map.put("/api/v9/poi/search/poi", true);
        map.put("/api/v9/poi/search/poiwithfilter", true);
        // The unmodifiable wrapper keeps the path set from changing after class initialization.
        poiWhitelist = Collections.unmodifiableMap(map);
    }

    /**
     * 获取单机识别号
     * @param urlPath 访问URL
     * @return 单机识别号，不在白名单中时为null
     */
    public static byte[] getUserIdentification(String urlPath) {
        if (PatchProxy.isSupport(new Object[]{urlPath}, null, changeQuickRedirect, true, 9441,
                new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{urlPath}, null,
                    changeQuickRedirect, true, 9441, new Class[]{String.class}, byte[].class);
        }
        // Exact match only: "/poi/food" returns identification bytes, while "/poi/food?id=1" or
        // "/poi/food/" returns null.
        if (poiWhitelist.containsKey(urlPath)) {
            // Fetched on every matching call with the application instance as context; nothing is
            // cached here.
            return MTGuard.userIdentification(AppApplication.instance);
        }
        return null;
    }
}
