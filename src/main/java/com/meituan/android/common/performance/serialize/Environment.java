package com.meituan.android.common.performance.serialize;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * What the host tells the performance SDK about itself: its report token, the call factory the
 * reports go through and the key of the app-startup period.
 */
public interface Environment {
    String getToken();

    RawCall.Factory getCallFactory();

    String getStartupKey();
}
