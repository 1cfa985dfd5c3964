package unnamed;

/**
 * A shop's limit on discounted units per order, with the hint shown when it is reached.
 */
public class LimitInfo {
    public int limitCount;
    public String limitTip;
}
