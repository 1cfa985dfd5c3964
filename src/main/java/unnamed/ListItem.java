package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the search results: a shop, or a card of another type.
 */
public class ListItem {
    @SerializedName("type")
    public int type;
    @SerializedName("poi")
    public PoiInfo poi;
    @SerializedName("title")
    public String title;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("stid")
    public String stid;
    @SerializedName("layout_type")
    public String layoutType;
    @SerializedName("search_keyword")
    public String searchKeyword;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("tgt_stids")
    public String tgtStids;
    @SerializedName("src_page")
    public String srcPage;
}
