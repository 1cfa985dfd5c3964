package unnamed;

/** The range chosen on one slider of the filter bar. */
public class FilterValue {
    public long min;
    public long max;
}
