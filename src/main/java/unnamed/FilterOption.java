package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One group of the filter panel: cards, a list or sliders, as its type says. */
public class FilterOption {
    public static final int TYPE_CARD = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_SLIDER = 3;

    public String title;
    public int type;
    @SerializedName("multi_select")
    public boolean multiSelect;
    public List<Item> items;

    /** One choice of a group: a filter code with its name, or (in a slider group) a keyed range. */
    public static class Item extends FilterOptionItem {
        public String id;
        public String name;
        public String remark;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("bubble_info")
        public FilterData.Bubble bubbleInfo;
    }
}
