package unnamed;

/**
 * A search page's state for its host: 1 a search was made with the keyword (keep it in the
 * history), 2 clear the history, 3 results are shown, 4 nothing was found.
 */
public class SearchEvent {
    public final String keyword;
    public final int state;

    public SearchEvent(String keyword, int state) {
        this.keyword = keyword;
        this.state = state;
    }
}
