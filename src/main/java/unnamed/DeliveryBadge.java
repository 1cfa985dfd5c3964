package unnamed;

/**
 * The badge of a recommended shop in the search results: an icon and a text.
 */
public class DeliveryBadge {
    public String iconUrl;
    public String text;
}
