package unnamed;

import java.io.Serializable;

/**
 * One record that a CacheHeader lists: its id, its offset and its type.
 */
public final class PageRecord implements Serializable {

    protected short id;
    protected int offset;
    protected byte type;
}
