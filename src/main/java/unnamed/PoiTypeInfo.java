/*
 * Gson holder pairing a numeric type with wm_poi_id; isTypeZero compares the type with 0, which is
 * also its default.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PoiTypeInfo {

    public PoiTypeInfo() {
    }

    @SerializedName("type")
    public int type;
    @SerializedName("wm_poi_id")
    public long wmPoiId;

    public boolean isTypeZero() {
        return type == 0;
    }
}
