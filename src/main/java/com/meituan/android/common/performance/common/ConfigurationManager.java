/*
 * Holds one static Environment, set by start and cleared by release; both lock the class.
 */
package com.meituan.android.common.performance.common;

import com.meituan.android.common.performance.serialize.Environment;

/**
 * The environment the performance configuration is fetched for.
 */
public class ConfigurationManager {
    /**
     * Null until start runs and again after release.
     */
    private static Environment environment;

    public static synchronized void start(Environment env) {
        environment = env;
    }

    public static synchronized void release() {
        environment = null;
    }
}
