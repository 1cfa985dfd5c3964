// Stand-in for the master locator of the maker's locate SDK (not served): the SDK's one locating
// engine of the process, made by a MasterLocatorFactory with the app context, the HttpClient it
// queries the maker's locate service with, and the app's auth key. It keeps what it was made with.
package com.meituan.android.common.locate;

import android.content.Context;

import org.apache.http.client.HttpClient;

public class MasterLocator {
    private final Context context;
    private final HttpClient httpClient;
    private final String authKey;

    MasterLocator(Context context, HttpClient httpClient, String authKey) {
        this.context = context;
        this.httpClient = httpClient;
        this.authKey = authKey;
    }
}
