package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hot words shown before a search.
 */
public class HotLabel {
    @SerializedName("hot_label_list")
    public List<PoiLabel> hotLabels;
    @SerializedName("stid")
    public String stid;

    /** The "guess you like" shops. */
    @SerializedName("guess_poi")
    public HotWordItem guessPois;
    /** Which of the history's shops are still shops (type 0). */
    @SerializedName("history_poi_list")
    public List<PoiTypeInfo> historyPois;
}
