package com.meituan.android.common.performance;

/**
 * Which statistics modules {@link PerformanceManager#start} turns on.
 */
public class Module {
    public boolean fps;
    public boolean loadingTime;
    public boolean appStartupTime;
    public boolean crash;
    public boolean memory;
    public boolean cpu;
    public boolean traffic;
    public boolean session;

    public static Module enableAll() {
        Module module = new Module();
        module.fps = true;
        module.loadingTime = true;
        module.appStartupTime = true;
        module.crash = true;
        module.memory = true;
        module.cpu = true;
        module.traffic = true;
        module.session = true;
        return module;
    }

    /** Every flag off; switch single modules on with the enable methods. */
    public static Module disableAll() {
        return new Module();
    }

    public Module enableCrash() {
        this.crash = true;
        return this;
    }
}
