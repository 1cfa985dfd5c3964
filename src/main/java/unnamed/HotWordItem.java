/*
 * Gson model of a hot search word's shop suggestions: its tracking ids, the offered shops and
 * whether more exist.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A hot search word with its tracking ids.
 */
public class HotWordItem {
    /**
     * stids and srcEntry have no SerializedName, so Gson fills them only from JSON keys spelled
     * exactly like the fields.
     */
    public String stids;
    public String srcEntry;
    @SerializedName("stid")
    public String stid;
    @SerializedName("poi_list")
    public List<PoiItem> pois;
    @SerializedName("has_more")
    public boolean hasMore;

    public boolean hasMore() {
        return hasMore;
    }

    /** A shop offered. */
    public static class PoiItem {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("pic_url")
        public String picUrl;
    }
}
