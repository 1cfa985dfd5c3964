/*
 * Gson holder for one guided query string; getTagName returns that same string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GuidedQuery {

    public GuidedQuery() {
    }

    @SerializedName("guided_query")
    public String guidedQuery;

    public String getTagName() {
        return guidedQuery;
    }
}
