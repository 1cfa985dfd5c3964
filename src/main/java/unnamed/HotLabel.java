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
}
