/*
 * Builds the query parameter maps sent with API requests, each call returning a new HashMap.
 * getBaseParams gathers device, app, user and location values, initializing AppInfo first when
 * needed. getCommonParams starts from that map and drops an absent user ID or login token.
 * getSignedParams adds a request time, a sequence number and a signature over the URL, and
 * getFingerprintParams adds two fingerprint values from AppInfo.
 */
package unnamed;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class RequestParamsBuilder {
    public static ChangeQuickRedirect patchRedirect;

    public static Map<String, String> getCommonParams() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7961, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7961, new Class[0], Map.class);
        }
        Map<String, String> params = getBaseParams();
        String userId = params.get("userid");
        // An empty value or "0" is removed, so userid is sent only for a nonzero ID.
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            params.remove("userid");
        }
        // TextUtils.isEmpty treats null as empty, so a null token is removed as well.
        if (TextUtils.isEmpty((CharSequence) params.get("wm_logintoken"))) {
            params.remove("wm_logintoken");
        }
        return params;
    }

    public static Map<String, String> getSignedParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, 7964, new Class[]{String.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, 7964, new Class[]{String.class}, Map.class);
        }
        Map<String, String> params = new HashMap<>();
        // Time and sequence are read once and used for both the map and the signature, so the
        // values sent are the ones that were signed. getAndIncrement hands out the current number
        // and advances it, for example 5 now and 6 on the next call.
        long time = AppInitializer.getCurrentTime();
        int seqId = AppInfo.sWmSeq.getAndIncrement();
        params.put("req_time", time + "");
        params.put("wm_seq", seqId + "");
        params.put("waimai_sign", RequestSigner.sign(url, AppInfo.getDeviceId(), time, seqId));
        return params;
    }

    public static Map<String, String> getBaseParams() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7962, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7962, new Class[0], Map.class);
        }
        Map<String, String> params = new HashMap<>();
        // AppInfo is initialized lazily when sDType is empty, so the fields read below are set
        // even on a first call.
        if (TextUtils.isEmpty(AppInfo.sDType)) {
            AppInfo.init(AppApplication.instance);
        }
        // Extended params go in first, so any key they share with the fixed puts below is
        // overwritten.
        AppInfo.addExtendedParams(params);
        params.put("wm_dtype", AppInfo.sDType);
        params.put("wm_dversion", AppInfo.sDVersion);
        params.put("wm_ctype", AppInfo.getCType());
        params.put("wm_uuid", AppInfo.getUUid());
        params.put("wm_channel", AppInfo.getChannel());
        params.put("userid", String.valueOf(UserController.getInstance().getUserId()));
        params.put("request_id", Statistics.getRequestId());
        params.put("seq_id", SeqIdGenerator.generate());
        params.put("wm_did", AppInfo.getDeviceId());
        Location location = LocationUtil.getCachedLocation();
        if (location != null) {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Degrees are scaled by one million and truncated toward zero; for example, 30.5
                // becomes 30500000 and -120.25 becomes -120250000.
                params.put("wm_latitude", String.valueOf((long) (1000000.0d * latitude)));
                params.put("wm_longitude", String.valueOf((long) (1000000.0d * longitude)));
            } catch (NullPointerException e) {
            }
        }
        params.put("wm_appversion", AppInfo.sAppVersion);
        params.put("wm_visitid", AppInfo.getVisitId());
        params.put("wm_mac", AppInfo.getMac());
        params.put("push_token", AppInfo.getPushToken());
        params.put("wm_logintoken", UserController.getInstance().getToken());
        // coos holds latitude at index 0 and longitude at index 1, and both get the same scaling
        // as the cached location.
        double[] coos = LocationUtil.getUserCoords(AppApplication.instance);
        if (coos != null) {
            double lt = Double.valueOf(coos[0]).doubleValue();
            double lg = Double.valueOf(coos[1]).doubleValue();
            params.put("wm_actual_latitude", String.valueOf((long) (1000000.0d * lt)));
            params.put("wm_actual_longitude", String.valueOf((long) (1000000.0d * lg)));
        }
        params.put("uuid", AppInfo.getUUid());
        params.put("platform", AppInfo.getPlatformCode());
        params.put("partner", AppInfo.getPartnerCode());
        params.put("version", AppInfo.sAppVersion);
        params.put("app", AppInfo.getAppCode());
        return params;
    }

    public static Map<String, String> getFingerprintParams() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 7963, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 7963, new Class[0], Map.class);
        }
        Map<String, String> params = new HashMap<>();
        params.put("wm_fingerprint", AppInfo.getWMEncryptPrintInfo());
        params.put("fingerprint", AppInfo.getMTEncryptPrintInfo());
        return params;
    }
}
