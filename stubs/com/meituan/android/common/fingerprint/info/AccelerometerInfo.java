// Stand-in for the maker's device-fingerprint SDK (com.meituan.android.common.fingerprint): one accelerometer sample.
package com.meituan.android.common.fingerprint.info;

public class AccelerometerInfo {
    public final float x;
    public final float y;
    public final float z;
    public final long timestamp;

    public AccelerometerInfo(float x, float y, float z, long timestamp) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.timestamp = timestamp;
    }
}
