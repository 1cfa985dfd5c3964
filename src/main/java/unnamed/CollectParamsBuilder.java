/*
 * Builds a new HashMap of nine entries keyed AC1 to AC9: six values read from kv with an
 * empty-string default, plus the device id from DeviceInfo, while AC3 and AC7 are always empty.
 * The body runs under the class lock, so concurrent calls are serialized, and each call returns
 * its own map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CollectParamsBuilder {

    public static Map<String, String> buildCollectParams(Context context, Map<String, String> kv) {
        Map<String, String> collectParams;
        synchronized (CollectParamsBuilder.class) {
            collectParams = new HashMap<>();
            String tid = MapUtils.getString(kv, "tid", "");
            String utdid = MapUtils.getString(kv, "utdid", "");
            String userId = MapUtils.getString(kv, "userId", "");
            String appName = MapUtils.getString(kv, "appName", "");
            String appKeyClient = MapUtils.getString(kv, "appKeyClient", "");
            String tmxSessionId = MapUtils.getString(kv, "tmxSessionId", "");
            // The device id is the only value not taken from kv.
            String deviceId = DeviceInfo.getDeviceId(context);
            collectParams.put("AC1", tid);
            collectParams.put("AC2", utdid);
            collectParams.put("AC3", "");
            collectParams.put("AC4", deviceId);
            collectParams.put("AC5", userId);
            collectParams.put("AC6", tmxSessionId);
            collectParams.put("AC7", "");
            collectParams.put("AC8", appName);
            collectParams.put("AC9", appKeyClient);
        }
        return collectParams;
    }
}
