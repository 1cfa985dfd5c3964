package unnamed;

/**
 * The keyword a search page was opened with, handed to its filter bar.
 */
public class FilterParams {
    public int type;
    public String searchKeyword;
    public String viewKeyword;
}
