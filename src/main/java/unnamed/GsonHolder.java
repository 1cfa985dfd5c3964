/*
 * Keeps one shared Gson behind a lazily created singleton. getInstance creates the holder on first
 * use under the class lock, and getGson builds the Gson from the holder's GsonBuilder the first
 * time it is asked for, then reuses it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonHolder {
    public static ChangeQuickRedirect patchRedirect;
    private static GsonHolder instance;
    private Gson gson;
    private final GsonBuilder gsonBuilder = new GsonBuilder();

    private GsonHolder() {
    }

    public static GsonHolder getInstance() {
        GsonHolder gsonHolder;
        // The patch check and the null check both run inside the class lock, so concurrent first
        // calls create only one holder.
        synchronized (GsonHolder.class) {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22766, new Class[0], GsonHolder.class)) {
                gsonHolder = (GsonHolder) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22766, new Class[0], GsonHolder.class);
            } else {
                if (instance == null) {
                    instance = new GsonHolder();
                }
                gsonHolder = instance;
            }
        }
        return gsonHolder;
    }

    public void buildGson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22767, new Class[0], Void.TYPE);
        } else {
            // Each call replaces the cached Gson with a new one from the same builder; getGson
            // calls this only while none exists yet.
            this.gson = this.gsonBuilder.create();
        }
    }

    public Gson getGson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22768, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22768, new Class[0], Gson.class);
        }
        if (this.gson == null) {
            buildGson();
        }
        return this.gson;
    }
}
