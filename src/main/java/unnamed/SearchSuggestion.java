/*
 * One search suggestion: its content text, a business type, and optional extra info objects for
 * poi and query results, all mapped by Gson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestion {

    public SearchSuggestion() {
    }

    /**
     * query 字段
     */
    @SerializedName("content")
    public String content;

    /**
     * query返回的业务类型
     */
    @SerializedName("type")
    public int type;

    /**
     * poi返回的附加信息
     */
    @SerializedName("poi_addition_info")
    public PoiInfo2 poiAdditionInfo;

    /**
     * query返回的额外字段
     */
    @SerializedName("query_addition_info")
    public QueryInfo queryAdditionInfo;
}
