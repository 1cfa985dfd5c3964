package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The sorts and filters that the filter bar offers (the server's filter conditions). */
public class FilterData {
    /** The sorts: the first one opens the sort list, the others are tabs of their own. */
    @SerializedName("sort_list")
    public List<FilterItem> sortList;
    /** The filter groups of the filter panel. */
    @SerializedName("filter_list")
    public List<FilterOption> filterList;

    /** One sort. */
    public static class FilterItem {
        public long id;
        public String name;
        public Bubble bubble;
    }

    /** The small "new" mark beside a sort or a filter. */
    public static class Bubble {
        public boolean visible;
    }
}
