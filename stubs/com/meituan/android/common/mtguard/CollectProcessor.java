// Stand-in for the security SDK's daily collection task (not served): it collects the device data
// through the data collector and logs its size, where the SDK uploads it to the maker's risk service.
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.util.Log;

import com.meituan.android.common.datacollection.DataProcessor;

class CollectProcessor implements Runnable {

    private final Context context;

    CollectProcessor(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        byte[] data = DataProcessor.collectData(context);
        Log.i("mtguard", "collected " + data.length + " bytes");
    }
}
