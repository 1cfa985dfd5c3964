package unnamed;

import com.google.gson.Gson;

/**
 * webview.setSearchBar: the title bar becomes a search bar showing params.searchText (in
 * params.searchTextColor; params.showSearch shows the search button).
 */
public class SetSearchBarApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        SearchBarConfig.SearchListener searchBar = getBridge() == null ? null : getBridge().getDialogs();
        if (searchBar == null) {
            return fail();
        }
        searchBar.showSearchBar(new Gson().fromJson(params(), SearchBarConfig.SearchParams.class));
        return ok(null);
    }
}
