package unnamed;

/**
 * What a search page hands to its host with an {@link ActionMessage}: the shop or goods to open,
 * the keyword, the link to follow, and where the action came from.
 */
public class ActionParams {
    public long poiId;
    public String poiName;
    public long spuId;
    public String spuName;
    public String keyword;
    public String scheme;
    public String searchId;
    public int searchType;
    public String source;
    public int position;
}
