/*
 * Holds one shared instance that decorates outgoing page URLs with query parameters and keeps a
 * set of weakly held state listeners. jump parses the URL, appends every non-empty theme and
 * callback value from the current JumpConfig, and hands the result to the UrlRouter, so
 * setJumpConfig and setUrlRouter must run before jump for either step to happen. scheduleNotify
 * posts a message to a main-thread handler whose handleMessage calls notifyListeners, so listeners
 * run later on the main thread instead of on the caller's thread. Most methods first let
 * PatchProxy redirect the call and run their own body only when no redirect applies.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class H5JumpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads without taking the lock on every call.
     */
    private static volatile H5JumpManager instance = null;
    private JumpConfig jumpConfig = null;
    private UrlRouter urlRouter = null;
    /**
     * Weak references keep registration from holding listeners in memory; entries whose referent
     * was collected are pruned lazily by notifyListeners, addListener and removeListener.
     */
    private List<WeakReference<StateListener>> listeners = new LinkedList();
    // Listeners are notified on the main thread.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {

            // Runs once for each message sent by scheduleNotify; the message content is ignored.
            notifyListeners();

        }
    };

    public interface UrlRouter {
        void route(Context context, String url);
    }

    /** Told on the main thread when the H5 state changes (scheduleNotify), e.g. after a session reset. */
    public interface StateListener {
        void onStateChanged();
    }

    /**
     * Only getTheme must be implemented; the other getters default to an empty string, which jump
     * treats as absent, so no parameter is added for them.
     */
    public static abstract class JumpConfig {
        public abstract String getTheme();

        public String getSuccCallbackName() {
            return "";
        }

        public String getFailCallbackName() {
            return "";
        }

        public String getSuccCallbackUrl() {
            return "";
        }

        public String getFailCallbackUrl() {
            return "";
        }
    }

    public static H5JumpManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 18941, new Class[0], H5JumpManager.class)) {
            return (H5JumpManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 18941, new Class[0], H5JumpManager.class);
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (H5JumpManager.class) {
                if (instance == null) {
                    instance = new H5JumpManager();
                }
            }
        }
        return instance;
    }

    private H5JumpManager() {
    }

    public void setJumpConfig(JumpConfig jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public void setUrlRouter(UrlRouter urlRouter) {
        this.urlRouter = urlRouter;
    }

    public void jump(Context context, String url) {
        if (!PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, false, 18944, new Class[]{Context.class, String.class}, Void.TYPE)) {
            // A null context or empty URL makes jump return silently, with no routing and no
            // error.
            if (context != null && !TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Without a config the URL is only parsed and turned back into a string before
                // routing.
                if (this.jumpConfig != null) {
                    Builder builder = uri.buildUpon();
                    String theme = this.jumpConfig.getTheme();
                    if (!TextUtils.isEmpty(theme)) {
                        // For example, "page?a=1" with theme "dark" becomes "page?a=1&theme=dark";
                        // Uri.Builder encodes the value.
                        builder = builder.appendQueryParameter("theme", theme);
                    }
                    String succCallbackName = this.jumpConfig.getSuccCallbackName();
                    if (!TextUtils.isEmpty(succCallbackName)) {
                        builder = builder.appendQueryParameter("succCallbackKNBFun", succCallbackName);
                    }
                    String failCallbackName = this.jumpConfig.getFailCallbackName();
                    if (!TextUtils.isEmpty(failCallbackName)) {
                        builder = builder.appendQueryParameter("failCallbackKNBFun", failCallbackName);
                    }
                    String succCallbackUrl = this.jumpConfig.getSuccCallbackUrl();
                    if (!TextUtils.isEmpty(succCallbackUrl)) {
                        builder = builder.appendQueryParameter("succCallbackUrl", succCallbackUrl);
                    }
                    String failCallbackUrl = this.jumpConfig.getFailCallbackUrl();
                    if (!TextUtils.isEmpty(failCallbackUrl)) {
                        builder = builder.appendQueryParameter("failCallbackUrl", failCallbackUrl);
                    }
                    uri = builder.build();
                }
                // With no router set the decorated URI is built and then dropped.
                if (this.urlRouter != null) {
                    this.urlRouter.route(context, uri.toString());
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, false, 18944, new Class[]{Context.class, String.class}, Void.TYPE);
        }
    }

    public void scheduleNotify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18945, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18945, new Class[0], Void.TYPE);
        } else {
            // Calls are not merged: three calls before the main thread runs produce three rounds
            // of notification.
            this.handler.sendEmptyMessage(0);
        }
    }

    private void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18946, new Class[0], Void.TYPE);
        } else if (this.listeners != null) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                // Null entries and cleared references are removed while iterating, so the list
                // shrinks as listeners are collected.
                if (weakReference == null) {
                    it.remove();
                } else {
                    StateListener stateListener = (StateListener) weakReference.get();
                    if (stateListener == null) {
                        it.remove();
                    } else {
                        stateListener.onStateChanged();
                    }
                }
            }
        }
    }

    public void addListener(StateListener stateListener) {
        boolean present = false;
        if (PatchProxy.isSupport(new Object[]{stateListener}, this, changeQuickRedirect, false, 18942, new Class[]{StateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateListener}, this, changeQuickRedirect, false, 18942, new Class[]{StateListener.class}, Void.TYPE);
        } else if (stateListener != null) {
            // Recreates the list if it was ever nulled, so adding always has somewhere to go.
            if (this.listeners == null) {
                this.listeners = new LinkedList();
            }
            Iterator it = this.listeners.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference == null) {
                    it.remove();
                } else {
                    StateListener registered = (StateListener) weakReference.get();
                    if (registered == null) {
                        it.remove();
                    } else if (registered == stateListener) {
                        present = true;
                        // Leaving the loop here skips pruning any stale entries after the match;
                        // they are removed on a later pass.
                        break;
                    }
                }
            }
            if (!present) {
                this.listeners.add(new WeakReference(stateListener));
            }
        }
    }

    public void removeListener(StateListener stateListener) {
        if (PatchProxy.isSupport(new Object[]{stateListener}, this, changeQuickRedirect, false, 18943, new Class[]{StateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stateListener}, this, changeQuickRedirect, false, 18943, new Class[]{StateListener.class}, Void.TYPE);
        } else if (this.listeners != null) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference == null) {
                    it.remove();
                } else {
                    StateListener stateListener2 = (StateListener) weakReference.get();
                    // Removes every entry holding this exact object together with any cleared
                    // references found on the way.
                    if (stateListener2 == null || stateListener2 == stateListener) {
                        it.remove();
                    }
                }
            }
        }
    }
}
