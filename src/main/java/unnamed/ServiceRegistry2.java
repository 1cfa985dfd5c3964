package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Services of the web container by name. Services that need the app context get it on init.
 */
public final class ServiceRegistry2 {
    private static final Map<String, Object> services = new HashMap<>();

    private ServiceRegistry2() {
    }

    public static synchronized void register(String name, Object service) {
        services.put(name, service);
    }

    public static synchronized Object get(String name) {
        return services.get(name);
    }

    public static synchronized void init(Context context) {
        for (Object service : services.values()) {
            if (service instanceof LocalIdProvider) {
                ((LocalIdProvider) service).init(context.getApplicationContext());
            }
        }
    }
}
