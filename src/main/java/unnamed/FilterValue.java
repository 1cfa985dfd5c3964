package unnamed;

/** The range chosen on one slider of the filter bar. */
public class FilterValue {
    public int min;
    public int max;

    public FilterValue(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
