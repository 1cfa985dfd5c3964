package unnamed;

/**
 * What was clicked in a search list, for the host's click log.
 */
public class ListClickInfo {
    public String source;
    public int position;
    public long spuId;
}
