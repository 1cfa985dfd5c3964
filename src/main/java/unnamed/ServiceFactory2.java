/*
 * Builds Retrofit service proxies from one app config and reads strings out of that same config.
 * createService asks the ConfigRestAdapterProvider, made from the config in the constructor, for a
 * RestAdapter, creates the proxy for the given interface, and passes both to StreamServices.defer.
 * The string getters pass straight through to the config, and the base URL is whatever the config
 * returns for a null key.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import retrofit.RestAdapter;

public class ServiceFactory2 {
    public static ChangeQuickRedirect patchRedirect;
    private AppConfig apiConfig;
    /**
     * Made once from apiConfig in the constructor, so every service shares the settings it holds.
     */
    private ConfigRestAdapterProvider restFactory;

    public ServiceFactory2(AppConfig apiConfig) {
        this.apiConfig = apiConfig;
        this.restFactory = new ConfigRestAdapterProvider(apiConfig);
    }

    /**
     * The class argument is ignored, so each service interface gets an adapter with the same
     * settings; the provider is asked again on each call.
     */
    private RestAdapter buildRestAdapter(Class klass) {
        if (PatchProxy.isSupport(new Object[]{klass}, this, patchRedirect, false, 26406, new Class[]{Class.class}, RestAdapter.class)) {
            return (RestAdapter) PatchProxy.accessDispatch(new Object[]{klass}, this, patchRedirect, false, 26406, new Class[]{Class.class}, RestAdapter.class);
        }
        return this.restFactory.buildRestAdapter();
    }

    public <T> T createService(Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{service}, this, patchRedirect, false, 26405, new Class[]{Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{service}, this, patchRedirect, false, 26405, new Class[]{Class.class}, Object.class);
        }
        // Returns what StreamServices.defer makes from the interface class and the Retrofit proxy,
        // not the bare proxy.
        return StreamServices.defer(service, buildRestAdapter(service).create(service));
    }

    public String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26407, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26407, new Class[0], String.class);
        }
        // The base URL has no key of its own; it is the config's answer for a null key.
        return getStringByKey(null);
    }

    public String getStringResource(int stringId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(stringId)}, this, patchRedirect, false, 26408, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(stringId)}, this, patchRedirect, false, 26408, new Class[]{Integer.TYPE}, String.class);
        }
        return this.apiConfig.getStringResource(stringId);
    }

    public String getStringByKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, 26409, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, 26409, new Class[]{String.class}, String.class);
        }
        return this.apiConfig.getStringByKey(key);
    }
}
