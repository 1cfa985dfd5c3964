/*
 * Gson model reading the JSON key Android into one boolean flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PlatformFlags {
    @SerializedName("Android")
    boolean androidSupported;
}
