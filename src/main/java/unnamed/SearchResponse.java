package unnamed;

/**
 * The answer of the global searches.
 */
public class SearchResponse extends DataResponse<SearchResultData> {

    public boolean hasData() {
        return data != null;
    }
}
