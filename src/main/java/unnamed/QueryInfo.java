package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * What kind of query a query suggestion is (11001, 11002, ...).
 */
public class QueryInfo {
    @SerializedName("type_id")
    public int typeId;
}
