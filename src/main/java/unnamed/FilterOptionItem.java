package unnamed;

/** A slider of the filter panel: the code its range is sent under, and the range. */
public class FilterOptionItem {
    public String key;
    public FilterRange range;
}
