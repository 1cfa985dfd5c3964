// Stand-in for the security SDK's native data collector (libmtguard.so, not served): the user
// identification is the device-fingerprint stand-in's facts, where the SDK returns an encrypted blob.
package com.meituan.android.common.datacollection;

import android.content.Context;

import com.meituan.android.common.fingerprint.FingerprintManager;

import java.nio.charset.Charset;

public final class DataProcessor {

    private DataProcessor() {
    }

    public static byte[] collectData(Context context) {
        return new FingerprintManager(context, null).fingerprint().getBytes(Charset.forName("UTF-8"));
    }
}
