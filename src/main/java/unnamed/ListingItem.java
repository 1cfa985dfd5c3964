package unnamed;

/**
 * A block of the listing page.
 */
public class ListingItem extends BlockData {
}
