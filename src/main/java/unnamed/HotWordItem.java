package unnamed;

/**
 * A hot search word with its tracking ids.
 */
public class HotWordItem {
    public String stids;
    public String srcEntry;
}
