/*
 * Supplies strings by resource id or key, a Retrofit client and a device id.
 */
package unnamed;

import retrofit.client.Client;

public interface AppConfig {
    String getStringResource(int stringId);

    String getStringByKey(String key);

    Client getClient();

    String getDeviceId();
}
