package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The shop behind a shop suggestion.
 */
public class PoiInfo2 {
    @SerializedName("wm_poi_id")
    public long poiId;
}
