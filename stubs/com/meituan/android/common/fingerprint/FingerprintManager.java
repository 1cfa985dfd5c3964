// Stand-in for the maker's device-fingerprint SDK (com.meituan.android.common.fingerprint): the fingerprint is the device's
// facts and the app's ids as JSON in Base64, where the SDK sends an encrypted blob.
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Device facts go in only when a context is given, and the app's ids and accelerometer samples
 * only when a provider is given. Each sample becomes an [x, y, z, timestamp] array, read from a
 * copy of the provider's list, and every fingerprint is stamped with the current time as ts.
 */
public class FingerprintManager {
    private final Context context;
    private final FingerprintInfoProvider provider;

    public FingerprintManager(Context context, FingerprintInfoProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    public String fingerprint() {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk_int", Build.VERSION.SDK_INT);
            if (context != null) {
                json.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                json.put("package", context.getPackageName());
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                json.put("screen", metrics.widthPixels + "*" + metrics.heightPixels);
            }
            if (provider != null) {
                json.put("channel", provider.getChannel());
                json.put("uuid", provider.getUuid());
                json.put("push_token", provider.getPushToken());
                JSONArray samples = new JSONArray();
                List<AccelerometerInfo> infos = provider.getAccelerometerInfos();
                if (infos != null) {
                    for (AccelerometerInfo info : new ArrayList<>(infos)) {
                        samples.put(new JSONArray().put(info.x).put(info.y).put(info.z).put(info.timestamp));
                    }
                }
                json.put("acc", samples);
            }
            json.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            // put() only throws for non-finite numbers, which none of these are.
        }
        return Base64.encodeToString(json.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
