package unnamed;

/**
 * A block of a list page as its exposure is reported: the block id with the ys code and activity id.
 */
public class BlockData {
    public long blockId;
    public int ys;
    public int activityId;
}
