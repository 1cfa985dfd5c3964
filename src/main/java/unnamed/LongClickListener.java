package unnamed;

/**
 * Told when a shop row of the search results is pressed long.
 */
public interface LongClickListener {
    void onLongClick(ActionParams params);
}
