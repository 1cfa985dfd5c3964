// Stand-in for the maker's KiteFly log SDK (com.meituan.android.common.kitefly, not served by any registry).
package com.meituan.android.common.kitefly;

/** What every log of a reporter carries along: its type, the app's token and the device. */
public interface EnvTracker {

    String obtainType();

    String obtainToken();

    String obtainDeviceId();
}
