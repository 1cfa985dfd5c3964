/*
 * Gson fills each field from the JSON key named in its @SerializedName, so a Java field can be
 * renamed without changing the wire format. A key missing from a row leaves its field at null or
 * 0.
 */
package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the search results: a shop, or a card of another type.
 */
public class ListItem {
    /**
     * A row without a "type" key reads as 0.
     */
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

    @SerializedName("content")
    public String content;
    @SerializedName("no_result_text")
    public String noResultText;
    /**
     * Stays null, not an empty list, when the key is absent, so readers must check both.
     */
    @SerializedName("guided_words")
    public List<String> guidedWords;
    @SerializedName("correct_info")
    public SearchCorrection correctInfo;
    @SerializedName("remind_info")
    public SchemeRemindInfo remindInfo;
    @SerializedName("recommend_flag")
    public int recommendFlag;
    @SerializedName("header_text")
    public String headerText;
    @SerializedName("label_word")
    public String labelWord;
}
