/*
 * Holds a fixed, read-only set of request paths built once in the static initializer and answers
 * whether a given path belongs to it by exact key lookup. Only the keys matter; every value stored
 * is true.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付相关接口路径白名单
 */
public class PayWhitelist {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, Boolean> whitelist;

    static {
        // Map keys are unique, so putting a path a second time leaves a single entry for it.
        Map<String, Boolean> map = new HashMap<>();
        map.put("/payment/genpay", true);
        map.put("/order/preview/bindphone/sendcode", true);
        map.put("/order/preview/riskcheck/resendcode", true);
        map.put("/order/preview/expresslogin/sendcode", true);
        map.put("/order/preview", true);
        map.put("/order/update", true);
        map.put("/order/preview/bindphone/sendcode", true);
        map.put("/order/preview/expresslogin/sendcode", true);
        map.put("/comment/submit", true);
        // The unmodifiable wrapper makes any put or remove through whitelist throw.
        whitelist = Collections.unmodifiableMap(map);
    }

    /**
     * 是否在白名单中
     * @param urlPath 访问URL
     * @return 是否在白名单中
     */
    public static boolean isWhitelisted(String urlPath) {
        boolean isWhitelisted = false;
        if (PatchProxy.isSupport(new Object[]{urlPath}, null, changeQuickRedirect, true, 9406,
                new Class[]{String.class}, Boolean.TYPE)) {
            isWhitelisted = (Boolean) PatchProxy.accessDispatch(new Object[]{urlPath}, null,
                    changeQuickRedirect, true, 9406, new Class[]{String.class}, Boolean.TYPE);
        } else {
            // Matching is exact and case-sensitive: "/order/preview" matches, but
            // "/order/preview/" or a path with a query string does not, and null yields false.
            if (whitelist.containsKey(urlPath)) {
                isWhitelisted = true;
            }
        }
        return isWhitelisted;
    }
}
