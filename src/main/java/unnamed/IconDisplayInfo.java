/*
 * Gson holder saying whether an icon is shown, plus its image URL.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class IconDisplayInfo {

    public IconDisplayInfo() {
    }

    @SerializedName("is_show")
    public boolean isShow;
    @SerializedName("icon_url")
    public String iconUrl;
}
