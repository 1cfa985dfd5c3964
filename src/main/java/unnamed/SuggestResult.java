package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The suggestions for what is typed into the search bar.
 */
public class SuggestResult {
    @SerializedName("header")
    public Header header;
    @SerializedName("suggest_list")
    public List<SearchSuggestion> items;
    @SerializedName("stid")
    public String stid;
    @SerializedName("words")
    public List<String> words;

    public static class Header {
        @SerializedName("suggest_log_id")
        public String suggestLogId;
    }
}
