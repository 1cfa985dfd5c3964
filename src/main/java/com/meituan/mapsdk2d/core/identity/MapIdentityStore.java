/*
 * Keeps one process-wide instance that reads a stored identifier string from the app's own
 * SharedPreferences file. obtain builds it once, using the application context and double-checked
 * locking, and returns the same object on every later call, while getInstance only returns what
 * obtain has already built. Each method first lets a loaded Robust patch answer instead.
 */
package com.meituan.mapsdk2d.core.identity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.BaseHelper;

public class MapIdentityStore extends BaseHelper {

    /**
     * Volatile so that a thread passing the unlocked null check in obtain sees a fully constructed
     * object; the object holds the application context, not the caller's.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile MapIdentityStore instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SharedPreferences prefs;

    private MapIdentityStore(Context context, int identityNumber) {
        super(context, identityNumber);
        prefs = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
    }

    /**
     * Returns null until obtain has run at least once.
     */
    public static MapIdentityStore getInstance() {
        return instance;
    }

    public static MapIdentityStore obtain(Context context, int identityNumber) {
        // Robust hotfix hook: a loaded patch takes over this call
        if (PatchProxy.isSupport(new Object[]{context, new Integer(identityNumber)}, null, changeQuickRedirect, true,
                30034, new Class[]{Context.class, int.class}, MapIdentityStore.class)) {
            return (MapIdentityStore) PatchProxy.accessDispatch(new Object[]{context, new Integer(identityNumber)},
                    null, changeQuickRedirect, true, 30034, new Class[]{Context.class, int.class},
                    MapIdentityStore.class);
        }
        if (instance == null) {
            synchronized (MapIdentityStore.class) {
                if (instance == null) {
                    // Only the first caller's context and identityNumber are used; arguments from
                    // later calls are ignored.
                    instance = new MapIdentityStore(context.getApplicationContext(), identityNumber);
                }
            }
        }
        return instance;
    }

    @Override
    public String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30035, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30035,
                    new Class[0], String.class);
        }
        String unionid = prefs.getString("dpid",null);
        // A missing "dpid" entry yields an empty string, so this path never returns null.
        if (unionid == null) {
            return "";
        }
        return unionid;
    }

}
