/*
 * Gson maps JSON keys status, apiError, sampleHit and a nested config object onto these fields,
 * the last becoming a Config.
 */
package com.meituan.android.common.performance.common;

import com.google.gson.annotations.SerializedName;

public class ConfigResult {
    @SerializedName("status")
    public int status;
    @SerializedName("apiError")
    public boolean apiError;
    @SerializedName("sampleHit")
    public boolean sampleHit;
    @SerializedName("config")
    public Config config;
}
