/*
 * Gson holder for a label tied to the id read from wm_poi_id, carrying its id, type, display name,
 * click URL and search keyword.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PoiLabel {

    public PoiLabel() {
    }

    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("wm_poi_id")
    public long wmPoiId;
    @SerializedName("label_id")
    public int labelId;
    @SerializedName("label_type")
    public int labelType;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("search_keyword")
    public String searchKeyword;
}
