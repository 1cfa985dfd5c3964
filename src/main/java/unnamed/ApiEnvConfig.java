/*
 * Holds the host URLs and environment flags that the network layer reads, through one lazily
 * created shared instance. A nested settings object keeps every host, starting at release values.
 * setBaseUrl switches the whole group to release, staging or develop values chosen from the API
 * host, while single setters change one field. A per-path table picks the API version prefix for a
 * request path, falling back to a default. A static helper URL-encodes the utm parameters built
 * from AppInfo. Most public methods first offer their call to PatchProxy, which can run a
 * registered patch instead of the body below.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApiEnvConfig {
    /**
     * Patch hook consulted by PatchProxy.isSupport at the top of the patched methods; when a patch
     * is installed here, PatchProxy.accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance, created on the first getInstance call and not replaced afterwards.
     */
    private static ApiEnvConfig instance;
    @NonNull
    private final EnvSettings settings = new EnvSettings();
    /**
     * Maps a request path to its version prefix. Field initializers run before the constructor
     * body, so this map already exists when initPathVersions fills it.
     */
    protected final HashMap<String, String> apiPathVersions = new HashMap<>();

    public ApiEnvConfig() {
        // initPathVersions is public and overridable, so an override runs here, before any
        // subclass field initializers.
        initPathVersions(apiPathVersions);
    }

    public static final class EnvSettings {
		   @SerializedName("api_host")
        private String apiHost = "http://api.shop.example";
        /**
         * Set true only by the develop branch of setBaseUrl; isPassportTest returns it.
         */
        @SerializedName("passport_test")
        private boolean passportTest = false;
        
        @SerializedName("login_host")
        private String loginHost = "https://passport.shop.example";

        @SerializedName("account_host")
        private String accountHost = "https://open.shop.example";
		@SerializedName("pay_host")
        private String payHost = "https://pay.shop.example";
        @SerializedName("captcha")
        private String captchaUrl = "http://www.shop.example/account/appcaptcha";
        /**
         * setBaseUrl never touches this, so it keeps its value across environment switches; only
         * setAdUploadHost changes it.
         */
        @SerializedName("ad_upload_host")
        private String adUploadHost = "http://mlog.shop.example";
        /**
         * Holds a host URL; getLogHost and setLogHost read and write it, and setBaseUrl resets it
         * per environment.
         */
        @SerializedName("log_type")
        private String logType = "http://log.shop.example";
        @SerializedName("mt_pay_host")
        private String mtPayHost = "https://mpay.shop.example";
        @SerializedName("open_host")
        private String openHost = "http://open.shop.example";

        /**
         * Shown next to adUploadHost in getDebugInfo; only setCpcStagePath changes it.
         */
        @SerializedName("cpc_stage_path")
        private String cpcStagePath = "mtwmadlog";

        /**
         * 0线上 1备机 2线下
         * 大象SDK的环境变量
         */
        @SerializedName("dx_sdk_host")
        private int dxSdkHost = 0;

        /**
         * Private, so only ApiEnvConfig creates one, through its field initializer; Gson can still
         * build instances reflectively.
         */
        private EnvSettings() {
        }
    }

    /**
     * The lock is the interned literal "net", so any other code synchronizing on that same literal
     * contends for this lock. The null check sits inside the lock, so two racing first calls still
     * build only one instance.
     */
    public static ApiEnvConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7922, new Class[0], ApiEnvConfig.class)) {
            return (ApiEnvConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7922, new Class[0], ApiEnvConfig.class);
        }
        synchronized ("net") {
            if (instance == null) {
                instance = new ApiEnvConfig();
            }
        }
        return instance;
    }

    public void setListener(ValueListener<Boolean> listener) {
    }

    /**
     * True only when apiHost exactly equals one of the four listed hosts. Any other string,
     * including the release host with a trailing slash, gives false. apiHost must be non-null
     * here, because equals is called on it.
     */
    public boolean isReleaseHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7925, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7925, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.settings.apiHost.equals("http://api.shop.example") || this.settings.apiHost.equals("http://release.api.shop-test.example") || this.settings.apiHost.equals("http://api01.dx.shop-test.example:8400") || this.settings.apiHost.equals("http://st.api.shop-test.example")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reflects what setBaseUrl last chose: false for the release and staging hosts, true for any
     * other host.
     */
    public boolean isPassportTest() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7927, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7927, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.settings.passportTest;
    }

    public String getApiHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7928, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7928, new Class[0], String.class);
        }
        return this.settings.apiHost;
    }

    /**
     * Fallback prefix that getApiVersion returns for any path missing from apiPathVersions.
     */
    public String getDefaultApiVersion() {
        return "/api/v6";
    }

    /**
     * Both branches return text equal to settings.apiHost, so the result follows setBaseUrl and
     * setApiHost alike. The literal-first equals returns null, rather than throwing, when apiHost
     * is null.
     */
    public String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7929, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7929, new Class[0], String.class);
        }
        if ("http://api.shop.example".equals(this.settings.apiHost)) {
            return "http://api.shop.example";
        }
        return this.settings.apiHost;
    }

    public void setBaseUrl(String apiHost) {
        if (PatchProxy.isSupport(new Object[]{apiHost}, this, patchRedirect, false, 7926, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{apiHost}, this, patchRedirect, false, 7926, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The literal-first equals keeps a null argument from throwing; null matches no host and
        // falls to the develop branch.
        if ("http://api.shop.example".equals(apiHost)) {
            this.settings.loginHost = "https://passport.shop.example";
            this.settings.accountHost = "https://open.shop.example";
            this.settings.payHost = "https://pay.shop.example";
            this.settings.openHost = "http://open.shop.example";
            this.settings.captchaUrl = "http://www.shop.example/account/appcaptcha";
            this.settings.logType = "http://log.shop.example";
            this.settings.passportTest = false;
            this.settings.dxSdkHost = 0;
        } else if ("http://release.api.shop-test.example".equals(apiHost) || "http://st.api.shop-test.example".equals(apiHost)) {
            this.settings.loginHost = "https://passport.shop.example";
            this.settings.accountHost = "https://open.shop.example";
            this.settings.payHost = "https://pay.shop.example";
            this.settings.openHost = "http://open.shop.example";
            this.settings.captchaUrl = "http://www.shop.example/account/appcaptcha";
            this.settings.logType = "http://log.shop.example";
            this.settings.passportTest = false;
            this.settings.dxSdkHost = 1;
        } else {
            this.settings.loginHost = "https://open.wpt.shop-test.example";
            this.settings.accountHost = "http://open.sso.dev.shop-test.example";
            this.settings.payHost = "http://cashier.qa.pay.shop-test.example";
            this.settings.openHost = "http://open.sso.dev.shop-test.example";
            this.settings.captchaUrl = "https://open.wpt.shop-test.example/account/appcaptcha";
            this.settings.logType = "http://develop.log.shop-test.example";
            this.settings.passportTest = true;
            this.settings.dxSdkHost = 2;
        }
        // Stored as given even when it matched no listed host, so getApiHost returns exactly what
        // was passed.
        this.settings.apiHost = apiHost;
    }

    /**
     * Fills the map it is given, which the constructor passes as apiPathVersions, with fixed
     * path-to-prefix pairs. Keys must equal request paths exactly, with the leading slash and no
     * query string, for getApiVersion to find them.
     */
    public void initPathVersions(HashMap<String, String> apiPathVersions) {
        if (PatchProxy.isSupport(new Object[]{apiPathVersions}, this, patchRedirect, false, 7924, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{apiPathVersions}, this, patchRedirect, false, 7924, new Class[]{HashMap.class}, Void.TYPE);
            return;
        }
        apiPathVersions.put("/home/optimization", "/api/v8");
        apiPathVersions.put("/poi/cart/info", "/api/v8");
        apiPathVersions.put("/poi/homepage", "/api/v7");
        apiPathVersions.put("/poi/food", "/api/v8");
        apiPathVersions.put("/order/status", "/api/v9");
        apiPathVersions.put("/order/detail", "/api/v7");
        apiPathVersions.put("/order/trace", "/api/v7");
        apiPathVersions.put("/loadInfo", "/api/v7");
        apiPathVersions.put("/user/coupons/list", "/api/v8");
        apiPathVersions.put("/home/head", "/api/v8");
        apiPathVersions.put("/home/rcmdboard", "/api/v9");
        apiPathVersions.put("/order/getdeliverytime", "/api/v7");
        apiPathVersions.put("/order/getreceivetime", "/api/v7");
        apiPathVersions.put("/order/getuserorders", "/api/v8");
        apiPathVersions.put("/order/delete", "/api/v7");
        apiPathVersions.put("/comment/additional/submit", "/api/v7");
        apiPathVersions.put("/order/preview", "/api/v7");
        apiPathVersions.put("/order/update", "/api/v7");
        apiPathVersions.put("/comment/gocomment", "/api/v8");
        apiPathVersions.put("/poi/sputag/products", "/api/v7");
        apiPathVersions.put("/payment/refund/preview", "/api/v7");
        apiPathVersions.put("/payment/refund/submit", "/api/v7");
        apiPathVersions.put("/app/adImpLogs", "/api/v7");
        apiPathVersions.put("/order/preview", "/api/v7");
        apiPathVersions.put("/order/update", "/api/v7");
        apiPathVersions.put("/order/getfoodlist", "/api/v7");
        apiPathVersions.put("/product/set", "/api/v8");
        apiPathVersions.put("/poi/coupon", "/api/v8");
        apiPathVersions.put("/user/coupons/getvalid", "/api/v7");
        apiPathVersions.put("/poi/food", "/api/v8");
        apiPathVersions.put("/poi/product/set", "/api/v8");
        apiPathVersions.put("/user/address/opencities", "/api/v6");
        apiPathVersions.put("/friend/friendstatus", "/api/v6");
        apiPathVersions.put("/friend/bindwx", "/api/v6");
        apiPathVersions.put("/friend/rebindwx", "/api/v6");
        apiPathVersions.put("/get2ndbanner", "/api/v7");
        apiPathVersions.put("/poi/search/getfiltercondition", "/api/v8");
        apiPathVersions.put("/poi/channelpage", "/api/v7");
        apiPathVersions.put("/payment/refund/calculate", "/api/v7");
        apiPathVersions.put("/message/getunreadcount", "/api/v6");
        apiPathVersions.put("/order/lastorderstatus", "/api/v6");
        apiPathVersions.put("/exp/strategy", "/api/v6");
        apiPathVersions.put("/user/favorites/list", "/api/v7");
        apiPathVersions.put("/poi/shopmall/poilist", "/api/v7");
        apiPathVersions.put("/order/historystatus", "/api/v9");
        apiPathVersions.put("/user/functions/list", "/api/v10");
        apiPathVersions.put("/user/recenteat/list", "/api/v7");
        apiPathVersions.put("/globalcart/upload", "/api/v6");
        apiPathVersions.put("/globalcart/changecheckstatus", "/api/v6");
        apiPathVersions.put("/globalcart/sync", "/api/v6");
        apiPathVersions.put("/globalcart/delete", "/api/v6");
        apiPathVersions.put("/globalcart/entrance", "/api/v6");
        apiPathVersions.put("/globalcart/nondelivery", "/api/v6");
        apiPathVersions.put("/globalcart/refresh", "/api/v6");
        apiPathVersions.put("/popupmenu/getmenu", "/api/v6");
        apiPathVersions.put("/intellirecommend", "/api/v6");
        apiPathVersions.put("/poi/similar/list", "/api/v6");
    }

    /**
     * Exact lookup with a fallback. "/order/status" gives "/api/v9", while "/order/status/" or any
     * unlisted path gives "/api/v6". A null path is not a key in the map, so it also gets the
     * default.
     */
    public String getApiVersion(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, 7939, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, 7939, new Class[]{String.class}, String.class);
        } else if (this.apiPathVersions.containsKey(path)) {
            return this.apiPathVersions.get(path);
        } else {
            return getDefaultApiVersion();
        }
    }

    /**
     * Builds ten display lines, each a fixed label followed by the current value, in a fixed
     * order. dxSdkHost is shown through envLabel, so 1 appears as the staging label. Values are
     * read at call time, so a later setter shows up only on the next call.
     */
    public String[] getDebugInfo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7921, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7921, new Class[0], String[].class);
        }
        return new String[]{"Api环境  " + this.settings.apiHost, "登录环境  " + this.settings.loginHost, "支付环境  " + this.settings.payHost, "用户信息  " + this.settings.accountHost, "Open环境  " + this.settings.openHost, "验证码  " + this.settings.captchaUrl, "Log环境  " + this.settings.logType, "CPC环境  " + this.settings.adUploadHost, "CPC stage路径 " + this.settings.cpcStagePath, "大象SDK环境 " + envLabel(this.settings.dxSdkHost)};
    }

    public String getLoginHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7931, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7931, new Class[0], String.class);
        }
        return this.settings.loginHost;
    }

    public void setLoginHost(String loginHost) {
        if (PatchProxy.isSupport(new Object[]{loginHost}, this, patchRedirect, false, 7932, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginHost}, this, patchRedirect, false, 7932, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.loginHost = loginHost;
    }

    public String getAccountHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7933, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7933, new Class[0], String.class);
        }
        return this.settings.accountHost;
    }

    public void setAccountHost(String accountHost) {
        if (PatchProxy.isSupport(new Object[]{accountHost}, this, patchRedirect, false, 7934, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{accountHost}, this, patchRedirect, false, 7934, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.accountHost = accountHost;
    }

    public String getOpenHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7935, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7935, new Class[0], String.class);
        }
        return this.settings.openHost;
    }

    public void setOpenHost(String openHost) {
        if (PatchProxy.isSupport(new Object[]{openHost}, this, patchRedirect, false, 7936, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{openHost}, this, patchRedirect, false, 7936, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.openHost = openHost;
    }

    public void setPayHost(String hostUrl) {
        if (PatchProxy.isSupport(new Object[]{hostUrl}, this, patchRedirect, false, 7938, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hostUrl}, this, patchRedirect, false, 7938, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.payHost = hostUrl;
    }

    public String getPayHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7937, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7937, new Class[0], String.class);
        }
        return this.settings.payHost;
    }

    public void setCaptchaUrl(String captchaUrl) {
        if (PatchProxy.isSupport(new Object[]{captchaUrl}, this, patchRedirect, false, 7948, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{captchaUrl}, this, patchRedirect, false, 7948, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.captchaUrl = captchaUrl;
    }

    public String getCaptchaUrl() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7941, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7941, new Class[0], String.class);
        }
        return this.settings.captchaUrl;
    }

    public void setAdUploadHost(String adUploadHost) {
        if (PatchProxy.isSupport(new Object[]{adUploadHost}, this, patchRedirect, false, 7943, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adUploadHost}, this, patchRedirect, false, 7943, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.adUploadHost = adUploadHost;
    }

    public String getAdUploadHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7942, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7942, new Class[0], String.class);
        }
        return this.settings.adUploadHost;
    }

    public void setCpcStagePath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, 7945, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, 7945, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.cpcStagePath = path;
    }

    /**
     * Accepts exactly the three labels envLabel produces and maps them back to 0, 1 or 2. Any
     * other string, null included, sets 2, the same value as the develop label. Only dxSdkHost
     * changes; the hosts chosen by setBaseUrl stay as they are.
     */
    public void setEnvByLabel(String label) {
        if (PatchProxy.isSupport(new Object[]{label}, this, patchRedirect, false, 7947, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{label}, this, patchRedirect, false, 7947, new Class[]{String.class}, Void.TYPE);
        } else if ("线上：EnvType.ENV_RELEASE".equals(label)) {
            this.settings.dxSdkHost = 0;
        } else if ("备机：EnvType.ENV_STAGING".equals(label)) {
            this.settings.dxSdkHost = 1;
        } else if ("线下：EnvType.ENV_DEVELOP".equals(label)) {
            this.settings.dxSdkHost = 2;
        } else {
            this.settings.dxSdkHost = 2;
        }
    }

    /**
     * Replaces only apiHost, whereas setBaseUrl also resets the other hosts and flags;
     * isReleaseHost and getBaseUrl reflect the new value at once.
     */
    public void setApiHost(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 7930, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 7930, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.apiHost = value;
    }

    public void setLogHost(String logType) {
        if (PatchProxy.isSupport(new Object[]{logType}, this, patchRedirect, false, 7950, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logType}, this, patchRedirect, false, 7950, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.settings.logType = logType;
    }

    public String getLogHost() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7949, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7949, new Class[0], String.class);
        }
        return this.settings.logType;
    }

    /**
     * Inverse of setEnvByLabel for 0, 1 and 2. Any other number, negatives included, shows as the
     * develop label.
     */
    private String envLabel(int value) {
        switch (value) {
            case 0:
                return "线上：EnvType.ENV_RELEASE";
            case 1:
                return "备机：EnvType.ENV_STAGING";
            case 2:
                return "线下：EnvType.ENV_DEVELOP";
            default:
                return "线下：EnvType.ENV_DEVELOP";
        }
    }

    /**
     * Joins the map into key=value pairs separated by &, encoding each key and value with
     * Uri.encode. The ampersand is added only while more keys remain, so there is no trailing one;
     * for example, a map holding only utm_term mapped to "1 2" gives "utm_term=1%202". Pair order
     * follows the map's iteration order, which is unspecified for a HashMap.
     */
    public static String encodeParams(Map<String, String> utmParams) {
        if (PatchProxy.isSupport(new Object[]{utmParams}, null, patchRedirect, true, 7923, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{utmParams}, null, patchRedirect, true, 7923, new Class[]{Map.class}, String.class);
        }
        StringBuilder paramStr = new StringBuilder();
        // Any exception is printed and swallowed, so the text built so far is returned; a null map
        // fails at keySet and yields an empty string.
        try {
            Iterator<String> it = utmParams.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String param = utmParams.get(key);
                paramStr.append(Uri.encode(key)).append("=").append(Uri.encode(param));
                if (it.hasNext()) {
                    paramStr.append("&");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramStr.toString();
    }

    /**
     * Builds and encodes a fresh utm map on each call, so changes in AppInfo appear the next time
     * this is called.
     */
    public String getEncodedUtmParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7952, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7952, new Class[0], String.class);
        }
        return encodeParams(getUtmParams());
    }

    /**
     * Builds a new map of seven values from AppInfo on every call. Numeric values such as the
     * version code and city ID go through String.valueOf, so a city ID of 1 becomes "1".
     */
    public Map<String, String> getUtmParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 7953, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 7953, new Class[0], Map.class);
        }
        Map<String, String> utmMap = new HashMap<>();
        utmMap.put("utm_medium", AppInfo.getCType());
        utmMap.put("utm_source", AppInfo.getChannel());
        utmMap.put("utm_term", String.valueOf(AppInfo.sAppVersionCode));
        utmMap.put("utm_content", AppInfo.getDeviceId());
        utmMap.put("utm_campaign", AppInfo.getCampaign());
        utmMap.put("ci", String.valueOf(AppInfo.getCityID()));
        utmMap.put("uuid", AppInfo.getUUid());
        return utmMap;
    }
}
