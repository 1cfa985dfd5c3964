package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shop's hot goods names, offered before an in-shop search.
 */
public class HotProduct {
    @SerializedName("hot_words")
    public List<String> hotWords;
}
