/*
 * Holds one page of global search results as Gson maps it from JSON: each field takes the value of
 * the key named in its SerializedName, so renaming a Java field keeps its JSON key. Six ListItem
 * lists hold the groups of results, the counts, hasMore and pageIndex describe the page, and the
 * strings carry the keyword and empty or recommend texts. The nested Banner and Promotion, and the
 * other object fields, hold extra blocks drawn around the results.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of global search results.
 */
public class SearchResultData {
    /**
     * Any key missing from the JSON leaves its list null rather than empty, so check each list
     * before iterating.
     */
    @SerializedName("poi_list")
    public List<ListItem> poiList;
    @SerializedName("accurate_list")
    public List<ListItem> accurateList;
    @SerializedName("related_list")
    public List<ListItem> relatedList;
    @SerializedName("recommend_list")
    public List<ListItem> recommendList;
    @SerializedName("recommend_poi_list")
    public List<ListItem> recommendPoiList;
    @SerializedName("insert_poi_list")
    public List<ListItem> insertPoiList;
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("label_word")
    public String labelWord;
    /**
     * totalCount and resultCount stay 0, and hasMore stays false, when the server leaves them out,
     * which reads the same as an empty last page.
     */
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("result_count")
    public int resultCount;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("page_index")
    public int pageIndex;
    @SerializedName("search_log_id")
    public String searchLogId;
    @SerializedName("stid")
    public String stid;
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("empty_message")
    public String emptyMessage;
    @SerializedName("recommend_tip")
    public String recommendTip;
    @SerializedName("recommend_flag")
    public int recommendFlag;
    @SerializedName("forbidden_reason")
    public String forbiddenReason;
    @SerializedName("empty_reason")
    public String emptyReason;

    /**
     * The object fields below stay null when their key is absent.
     */
    @SerializedName("banner")
    public Banner banner;
    @SerializedName("promotion")
    public Promotion promotion;
    @SerializedName("delivery_range")
    public NondeliveryInfo deliveryRange;
    @SerializedName("poi_info")
    public SchemeRemindInfo poiInfo;
    @SerializedName("guided_queries")
    public List<GuidedQuery> guidedQueries;
    @SerializedName("search_correction")
    public SearchCorrection searchCorrection;
    @SerializedName("keyword_list")
    public List<String> keywordList;

    /** The "easter egg" picture shown over the results (type 1). */
    public static class Banner {
        @SerializedName("image_url")
        public String imageUrl;
        /**
         * The picture is drawn only when show is true; type tells the kind of banner.
         */
        @SerializedName("show")
        public boolean show;
        @SerializedName("type")
        public int type;
    }

    /** The promotion button at the foot of the results; its text is the button's picture. */
    public static class Promotion {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("text")
        public String text;
    }
}
