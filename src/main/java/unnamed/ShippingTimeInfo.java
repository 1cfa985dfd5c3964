package unnamed;

/**
 * A shop's delivery hours: its state now and whether it takes orders for later.
 */
public class ShippingTimeInfo {
    public String statusContent;
    public String descContent;
    public int reservationStatus;
}
