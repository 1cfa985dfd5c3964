package com.meituan.android.common.performance.net;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The call factory the performance reports are sent through.
 */
public class ReportApiRetrofit {
    private static RawCall.Factory callFactory;

    public static synchronized void setCallFactory(RawCall.Factory factory) {
        callFactory = factory;
    }

    public static synchronized void release() {
        callFactory = null;
    }
}
