// Stand-in for the locate SDK's master locator factory (the maker's SDK, not served): each call
// makes a new locator over the application context.
package com.meituan.android.common.locate;

import android.content.Context;

import org.apache.http.client.HttpClient;

public class MasterLocatorFactoryImpl implements MasterLocatorFactory {

    @Override
    public MasterLocator createMasterLocator(Context context, HttpClient httpClient, String authKey) {
        return new MasterLocator(context.getApplicationContext(), httpClient, authKey);
    }
}
