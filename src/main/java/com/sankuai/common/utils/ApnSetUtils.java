package com.sankuai.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;

/**
 * Points an HttpClient at the mobile network's APN proxy (e.g. a WAP gateway) while the device is
 * on a mobile network whose APN has one, and takes it off otherwise.
 */
public final class ApnSetUtils {

    private ApnSetUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void setAPN(Context context, HttpClient client) {
        if (context == null || client == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String host = android.net.Proxy.getDefaultHost();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && host != null) {
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, android.net.Proxy.getDefaultPort()));
        } else {
            client.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        }
    }
}
