/*
 * Holds on/off switches for performance monitoring, two int values named max and min, and a long
 * fpsThreshold, all filled by Gson from a JSON object whose keys come from each field's
 * @SerializedName. Every accessor takes the same two steps: it first asks PatchProxy whether a
 * redirect is registered for it through the shared static changeQuickRedirect, and if so it
 * returns or performs the dispatched call instead; otherwise it reads or writes the field inside a
 * try that sends any Throwable to PerformanceManager.storeCrash with tag "perf". Gson fills fields
 * directly, so deserialization bypasses these accessors and their hooks.
 */
package com.meituan.android.common.performance.common;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 性能配置项
public class Config {
    /**
     * Static, so one value governs the redirect check in every instance's accessors; each accessor
     * pairs it with its own numeric key and signature types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The seven public switches and max/min are volatile, so a value set through a setter on one
     * thread is visible to a getter on another without locking. Gson leaves any key missing from
     * the JSON at the Java default, which is false here.
     */
    @SerializedName("anr")
    public volatile boolean anr;
    @SerializedName("crash")
    public volatile boolean crash;
    @SerializedName("cpu")
    public volatile boolean cpu;
    @SerializedName("memory")
    public volatile boolean memory;
    @SerializedName("network")
    public volatile boolean network;
    @SerializedName("fps")
    public volatile boolean fps;
    @SerializedName("page")
    public volatile boolean page;
    /**
     * Plain int with no range or ordering check against min anywhere in this class; an absent
     * "max" key leaves 0.
     */
    @SerializedName("max")
    public volatile int max;
    /**
     * As with max, an absent key gives 0, and nothing here keeps min at or below max.
     */
    @SerializedName("min")
    public volatile int min;
    /**
     * Unlike the fields above, these four flags and fpsThreshold are private and not volatile, so
     * code outside the class reaches them only through the accessors, and cross-thread visibility
     * depends on whatever synchronization the callers use.
     */
    @SerializedName("crashWifi")
    private boolean crashWifi;
    @SerializedName("loadtime")
    private boolean loadtime;
    @SerializedName("apptime")
    private boolean apptime;
    @SerializedName("traffic")
    private boolean traffic;
    /**
     * A long that is 0 when the key is absent; getFpsThreshold also returns 0 if its read fails,
     * so 0 cannot tell the two cases apart.
     */
    @SerializedName("fpsThreshold")
    private long fpsThreshold;

    /**
     * Returns the anr switch, or whatever a registered redirect returns for this method; returns
     * false on any Throwable.
     */
    public boolean isAnr() {
        // isSupport is asked first, with an empty argument array and the Boolean.TYPE return type,
        // so an installed redirect replaces the field read entirely; its Object result is cast to
        // Boolean and unboxed.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24135, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24135, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reading a boolean field does not normally throw; the try makes every accessor in this
        // class fail the same quiet way, reporting to storeCrash and returning the type's default
        // instead of propagating.
        try {
            return this.anr;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Stores the anr switch unless a redirect takes over; errors are reported and never rethrown,
     * so callers get no signal of failure.
     */
    public void setAnr(boolean anr) {
        // The boolean travels boxed as a Byte, 1 for true and 0 for false, while the signature
        // array declares Boolean.TYPE; for setAnr(true) the argument array is {Byte 1}.
        if (PatchProxy.isSupport(new Object[]{new Byte(anr ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24136, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(anr ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24136, new Class[]{Boolean.TYPE}, Void.TYPE);
            // Returning right after dispatch keeps the field write below from also running.
            return;
        }
        try {
            this.anr = anr;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Same steps as isAnr, differing only in the field read and the redirect key.
     */
    public boolean isCrash() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24149, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24149, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.crash;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Setter for crash; on a redirect the argument is passed as Byte 1 or 0 exactly as in setAnr.
     */
    public void setCrash(boolean crash) {
        if (PatchProxy.isSupport(new Object[]{new Byte(crash ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24150, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(crash ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24150, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.crash = crash;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Returns the cpu switch; a failed read yields false, the same value as a switch that is off,
     * so callers see errors as disabled.
     */
    public boolean isCpu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24125, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24125, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.cpu;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Writes cpu with volatile semantics, so a thread calling isCpu afterwards sees the new value.
     */
    public void setCpu(boolean cpu) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cpu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24126, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cpu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24126, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.cpu = cpu;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Getter for the memory switch; a redirect result replaces the read.
     */
    public boolean isMemory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24127, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24127, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.memory;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Setter for the memory switch; nothing is returned to tell the caller whether the write or a
     * redirect ran.
     */
    public void setMemory(boolean memory) {
        if (PatchProxy.isSupport(new Object[]{new Byte(memory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24128, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(memory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24128, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.memory = memory;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads the network switch, defaulting to false on failure.
     */
    public boolean isNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24129, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24129, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.network;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Writes the network switch by the same dispatch-or-store steps.
     */
    public void setNetwork(boolean network) {
        if (PatchProxy.isSupport(new Object[]{new Byte(network ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24130, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(network ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24130, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.network = network;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads the fps switch; fpsThreshold is a separate private long and is not consulted here.
     */
    public boolean isFps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24133, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24133, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.fps;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Writes the fps switch and leaves fpsThreshold untouched.
     */
    public void setFps(boolean fps) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fps ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24134, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fps ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24134, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.fps = fps;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads the page switch; a failure gives false.
     */
    public boolean isPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24131, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24131, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.page;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Stores page; any Throwable is logged with tag "perf" and swallowed.
     */
    public void setPage(boolean page) {
        if (PatchProxy.isSupport(new Object[]{new Byte(page ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24132, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(page ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24132, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.page = page;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Returns max; here the redirect check uses Integer.TYPE, the dispatched Object is unboxed
     * with intValue, and a failed read returns 0.
     */
    public int getMax() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24137, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24137, new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return this.max;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return 0;
        }
    }

    /**
     * Stores max unchecked: negative values or values below min are accepted as given.
     */
    public void setMax(int max) {
        // An int argument is boxed as Integer, unlike the Byte used for booleans.
        if (PatchProxy.isSupport(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 24138, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 24138, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.max = max;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Returns min, or 0 on failure, which matches the default for an absent key.
     */
    public int getMin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24139, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24139, new Class[0], Integer.TYPE)).intValue();
        }
        try {
            return this.min;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return 0;
        }
    }

    /**
     * Stores min with no comparison to max; callers own any ordering between the two.
     */
    public void setMin(int min) {
        if (PatchProxy.isSupport(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 24140, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 24140, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.min = min;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Getter for the private crashWifi flag, its only read path from outside the class.
     */
    public boolean isCrashWifi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24141, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24141, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.crashWifi;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Setter for crashWifi; unlike the public switches, this field write is not volatile.
     */
    public void setCrashWifi(boolean crashWifi) {
        if (PatchProxy.isSupport(new Object[]{new Byte(crashWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24142, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(crashWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24142, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.crashWifi = crashWifi;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * The method name spells LoadTime while the field and JSON key are loadtime; renaming the
     * method does not affect Gson, which maps the field.
     */
    public boolean isLoadTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24143, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24143, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.loadtime;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Stores loadtime, with the boolean sent to any redirect as Byte 1 or 0.
     */
    public void setLoadTime(boolean loadtime) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadtime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24144, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loadtime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24144, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.loadtime = loadtime;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads apptime; as with isLoadTime, the camel-cased name differs from the field and key.
     */
    public boolean isAppTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24145, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24145, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.apptime;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Writes apptime through the same dispatch-or-store steps.
     */
    public void setAppTime(boolean apptime) {
        if (PatchProxy.isSupport(new Object[]{new Byte(apptime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24146, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(apptime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24146, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.apptime = apptime;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Reads the private traffic flag, or false on failure.
     */
    public boolean isTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24147, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24147, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            return this.traffic;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return false;
        }
    }

    /**
     * Writes traffic; any Throwable goes to storeCrash and is swallowed.
     */
    public void setTraffic(boolean traffic) {
        if (PatchProxy.isSupport(new Object[]{new Byte(traffic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24148, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(traffic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24148, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.traffic = traffic;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }

    /**
     * Returns fpsThreshold; the redirect path declares Long.TYPE and unboxes with longValue.
     */
    public long getFpsThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24151, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24151, new Class[0], Long.TYPE)).longValue();
        }
        try {
            return this.fpsThreshold;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
            return 0;
        }
    }

    /**
     * Stores fpsThreshold with no bounds check; the value is boxed as Long for any redirect, so
     * setFpsThreshold(16) dispatches {Long 16}.
     */
    public void setFpsThreshold(long fpsThreshold) {
        if (PatchProxy.isSupport(new Object[]{new Long(fpsThreshold)}, this, changeQuickRedirect, false, 24152, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(fpsThreshold)}, this, changeQuickRedirect, false, 24152, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.fpsThreshold = fpsThreshold;
        } catch (Throwable e) {
            PerformanceManager.storeCrash(e, "perf", false);
        }
    }
}
