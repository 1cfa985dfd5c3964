/*
 * Gson model mapping the JSON key ServiceWorkers to PlatformFlags.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class DeployInfo {
    @SerializedName("ServiceWorkers")
    PlatformFlags serviceWorkers;
}
