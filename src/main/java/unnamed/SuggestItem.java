package unnamed;

/**
 * A block of suggestions.
 */
public class SuggestItem extends BlockData {
}
