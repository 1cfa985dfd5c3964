// Stand-in for the maker's HTTP DNS SDK's network watcher (com.meituan.android.httpdns, not served):
// registered once for connectivity changes, it tells each listener the new network type.
package com.meituan.android.httpdns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.NetworkChangeListener;
import unnamed.NetworkUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static NetworkStateReceiver receiver;

    public static synchronized void initNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
        for (NetworkChangeListener listener : listeners) {
            listener.onNetworkChanged(type);
        }
    }
}
