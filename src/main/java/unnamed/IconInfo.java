/*
 * Gson holder for a single icon URL read from icon_url.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class IconInfo {

    public IconInfo() { }

    @SerializedName("icon_url")
    public String iconUrl;
}
