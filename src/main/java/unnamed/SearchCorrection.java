package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The keyword the server searched instead of the one typed; the user may search the typed one.
 */
public class SearchCorrection {
    @SerializedName("keyword")
    public String keyword;
    /** The tip shown: its text before the corrected word, the word shown, and the word searched. */
    @SerializedName("tip_prefix")
    public String tipPrefix;
    @SerializedName("display_word")
    public String displayWord;
    @SerializedName("correct_word")
    public String correctWord;
}
