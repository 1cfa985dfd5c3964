package unnamed;

/** The sorts and filters that the filter bar offers. */
public class FilterData {
}
