/*
 * Opens the private SharedPreferences file that subclasses read and write through prefs, naming it
 * after the tag.
 */
package com.meituan.mapsdk2d.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PrefsBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SharedPreferences prefs;

    public PrefsBase(@NonNull Context context, String tag) {
        String prefsName;
        if (isProduction()) {
            prefsName = String.format("%s",tag);
        } else {
            prefsName = String.format("test:%s",tag);
        }
        prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private boolean isProduction() {
        // Always true, so prefsName is just the tag and the "test:" prefix is not applied.
        return true;
    }
}
