/*
 * Gson holder for a no-delivery notice: a show flag plus the picture and text read from the
 * poi_nondelivery keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class NondeliveryInfo {

    public NondeliveryInfo() { }

    @SerializedName("is_show_nondelivery")
    public boolean isShowNondelivery;
    @SerializedName("poi_nondelivery_picture")
    public String nondeliveryPicture;
    @SerializedName("poi_nondelivery_context")
    public String nondeliveryContext;
}
