/*
 * Holds the services that the rest of the app shares, in one process-wide instance that
 * getInstance hands out. Most fields start null and are filled by their setters; apiFactory is
 * filled by initApi, so that must run before getApiFactory returns anything. fetchFilterData
 * queues a server request; a response with code 0 and data goes through setFilterData, which
 * stores it and then tells every registered FilterDataListener. Failures are only logged, so
 * listeners hear nothing and the previous filter data stays.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ServiceHub {
    public static ChangeQuickRedirect patchRedirect;
    private ServiceFactory2 apiFactory;
    private EventListener2 eventListener;
    private FeatureManager featureManager;
    private PlatformManager platformManager;
    private Picasso picassoInstance;
    private FilterData filterData;
    private final List<FilterDataListener> filterDataListeners = new ArrayList<>();

    /**
     * The JVM builds the instance when this holder class is first used, so creation is lazy and
     * happens once even across threads.
     */
    public static class SingletonHolder {
        private static final ServiceHub instance = new ServiceHub();
    }

    private ServiceHub() {
    }

    public static ServiceHub getInstance() {
        // Static method, so there is no receiver: null and true are passed instead of this and
        // false.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 26658, new Class[0], ServiceHub.class)) {
            return (ServiceHub) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 26658, new Class[0], ServiceHub.class);
        }
        return SingletonHolder.instance;
    }

    public void initApi(AppConfig apiConfig) {
        if (PatchProxy.isSupport(new Object[]{apiConfig}, this, patchRedirect, false, 26659, new Class[]{AppConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{apiConfig}, this, patchRedirect, false, 26659, new Class[]{AppConfig.class}, Void.TYPE);
            return;
        }
        // Each call swaps in a new factory; a factory fetched earlier through getApiFactory keeps
        // the old config.
        this.apiFactory = new ServiceFactory2(apiConfig);
    }

    public void setEventListener(EventListener2 eventListener) {
        this.eventListener = eventListener;
    }

    public void setFeatureManager(FeatureManager featureManager) {
        this.featureManager = featureManager;
    }

    public void setPlatformManager(PlatformManager platformManager) {
        this.platformManager = platformManager;
    }

    public PlatformManager getPlatformManager() {
        return this.platformManager;
    }

    public ServiceFactory2 getApiFactory() {
        return this.apiFactory;
    }

    public EventListener2 getEventListener() {
        return this.eventListener;
    }

    public Picasso getPicasso() {
        return this.picassoInstance;
    }

    public FeatureManager getFeatureManager() {
        return this.featureManager;
    }

    /** The sorts and filters of the list pages; null until they are fetched. */
    public FilterData getFilterData() {
        return this.filterData;
    }

    /** Keeps the sorts and filters and tells the listeners. */
    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
        // Loops over a copy so a listener may add or remove listeners inside its callback without
        // a ConcurrentModificationException.
        for (FilterDataListener listener : new ArrayList<>(filterDataListeners)) {
            listener.onFilterDataChanged();
        }
    }

    /** Asks the server for the sorts and filters; they are kept when a good answer comes. */
    public void fetchFilterData() {
        RequestQueueManager.addRequest(new FilterConditionTask(new Listeners.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // Any other code, or null data, is dropped without logging and the stored filter
                // data stays as it was.
                if (response.code == 0 && response.data != null) {
                    // The cast assumes a successful response carries a FilterData; any other type
                    // throws ClassCastException here.
                    setFilterData((FilterData) response.data);
                }
            }
        }, new Listeners.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logging is all that happens on failure; the caller is not told and listeners are
                // not called.
                AppLogger.logWarning("ServiceHub", "filter conditions: " + error);
            }
        }), "filter_condition");
    }

    public void addListener(FilterDataListener listener) {
        // Duplicates are kept, so a listener added twice is called twice; removeListener drops
        // only one copy each time.
        filterDataListeners.add(listener);
    }

    public void removeListener(FilterDataListener listener) {
        filterDataListeners.remove(listener);
    }

    public interface FilterDataListener {
        void onFilterDataChanged();
    }
}
