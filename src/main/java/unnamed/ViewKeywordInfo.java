package unnamed;

/**
 * A keyword shown in the search view, with its type.
 */
public class ViewKeywordInfo {
    public int type;
    public String viewKeyword;
    public String searchKeyword;
}
