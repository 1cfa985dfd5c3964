// Stand-in for the locate SDK's master locator factory interface (the maker's SDK, not served).
package com.meituan.android.common.locate;

import android.content.Context;

import org.apache.http.client.HttpClient;

public interface MasterLocatorFactory {
    MasterLocator createMasterLocator(Context context, HttpClient httpClient, String authKey);
}
