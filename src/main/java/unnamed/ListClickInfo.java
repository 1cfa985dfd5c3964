package unnamed;

/**
 * What was clicked in a search list, for the host's click log.
 */
public class ListClickInfo {
    public String source;
    public int position;
    public long spuId;
    public String searchType;
    public String keyword;
    public String labelWord;
    public String inputKeyword;
    public int totalCount;
    public String fromQuery;
    public String toQuery;
    public String pageName;
    public long poiId;
}
