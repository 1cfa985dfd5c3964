/*
 * Stores four map SDK settings as strings in the SharedPreferences file that PrefsBase opens for
 * the tag "mapsdk". getInstance lazily creates one shared instance, and each getter/setter pair
 * reads or writes a single key: map_config, uuid, sig or appid. Getters return null for a key that
 * was never written. Setters save through apply, so the in-memory value changes at once and the
 * disk write happens in the background. Each method first checks whether a Robust patch handles
 * it, passing its own distinct number.
 */
package com.meituan.mapsdk2d.core.prefs;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MapConfigPrefs extends PrefsBase {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static MapConfigPrefs instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapConfigPrefs(@NonNull Context context) {
        super(context, "mapsdk");
    }

    public static MapConfigPrefs getInstance(@NonNull Context context) {
        // Robust hotfix hook: a loaded patch takes over this call
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 30051,
                new Class[]{Context.class}, MapConfigPrefs.class)) {
            return (MapConfigPrefs) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,
                    30051, new Class[]{Context.class}, MapConfigPrefs.class);
        }
        // Only the first context passed is used to build the instance; PrefsBase switches to its
        // application context.
        if (instance == null) {
            instance = new MapConfigPrefs(context);
        }
        return instance;
    }

    public String getMapConfig() {
        // Same patch check as getInstance; when it applies, the patch's result is returned and the
        // preference is not read.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30052, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30052,
                    new Class[0], String.class);
        }
        // Null, not an empty string, when no config has been stored.
        return prefs.getString("map_config", null);
    }

    public void setMapConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 30053,
                new Class[]{String.class}, void.class)) {
            // After dispatching to the patch the method returns, so the local write below is
            // skipped.
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 30053,
                    new Class[]{String.class}, void.class);
            return;
        }
        // Passing null removes the key, so a following getMapConfig returns null again.
        prefs.edit().putString("map_config", config).apply();
    }

    public String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30054, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30054,
                    new Class[0], String.class);
        }
        return prefs.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuid}, this, changeQuickRedirect, false, 30055,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{uuid}, this, changeQuickRedirect, false, 30055,
                    new Class[]{String.class}, void.class);
            return;
        }
        // apply returns nothing and reports no failure, so a caller gets no signal about when the
        // value reaches disk.
        prefs.edit().putString("uuid", uuid).apply();
    }

    public String getSig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30056, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30056,
                    new Class[0], String.class);
        }
        // Returns null until setSig has stored a value.
        return prefs.getString("sig", null);
    }

    public void setSig(String sig) {
        if (PatchProxy.isSupport(new Object[]{sig}, this, changeQuickRedirect, false, 30057,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{sig}, this, changeQuickRedirect, false, 30057,
                    new Class[]{String.class}, void.class);
            return;
        }
        prefs.edit().putString("sig", sig).apply();
    }

    public String getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30058, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30058,
                    new Class[0], String.class);
        }
        // Key is "appid", all lower case, the same spelling setAppId writes.
        return prefs.getString("appid", null);
    }

    public void setAppId(String appId) {
        if (PatchProxy.isSupport(new Object[]{appId}, this, changeQuickRedirect, false, 30059,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{appId}, this, changeQuickRedirect, false, 30059,
                    new Class[]{String.class}, void.class);
            return;
        }
        prefs.edit().putString("appid", appId).apply();
    }
}
