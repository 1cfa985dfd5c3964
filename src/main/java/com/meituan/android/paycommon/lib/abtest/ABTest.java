package com.meituan.android.paycommon.lib.abtest;

import com.google.gson.annotations.SerializedName;

/**
 * One cashier A/B test as the server sends it: its name and the strategy this user is in.
 */
public class ABTest {
    @SerializedName("name")
    private String name;
    @SerializedName("strategy")
    private String strategy;

    public String getName() {
        return name;
    }

    public String getStrategy() {
        return strategy;
    }
}
