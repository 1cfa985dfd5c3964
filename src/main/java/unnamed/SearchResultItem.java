package unnamed;

/**
 * A list item shown as a search result; tracked by SearchResultTrackItem.
 */
public class SearchResultItem extends ListItem {
}
