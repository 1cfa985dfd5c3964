package unnamed;

/**
 * Search-bar settings a page sends through the bridge.
 */
public class SearchBarConfig {

    /**
     * The host that shows the page's search bar.
     */
    public interface SearchListener {
        void showSearchBar(SearchParams params);
    }

    /**
     * The search bar's text, whether the search button shows and the text colour.
     */
    public static class SearchParams {
        private String searchText;
        private boolean showSearch;
        private String searchTextColor;

        public String getSearchText() {
            return searchText;
        }

        public boolean getShowSearch() {
            return showSearch;
        }

        public String getSearchTextColor() {
            return searchTextColor;
        }
    }
}
