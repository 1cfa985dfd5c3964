// Stand-in for the maker's device-fingerprint SDK (com.meituan.android.common.fingerprint): what the app tells it.
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.info.AccelerometerInfo;

import java.util.List;

public interface FingerprintInfoProvider {
    String getChannel();

    String getUuid();

    String getPushToken();

    List<AccelerometerInfo> getAccelerometerInfos();
}
