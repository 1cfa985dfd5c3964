package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the small bubble shown on a function entry.
 */
public class BubbleInfo {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
