package unnamed;

import java.net.URLConnection;

/**
 * API answers are kept by the app's own caches, so URL connections are told not to cache them.
 */
public class ApiCacheInit {

    public static void init() {
        new URLConnection(null) {
            @Override
            public void connect() {
            }
        }.setDefaultUseCaches(false);
    }
}
