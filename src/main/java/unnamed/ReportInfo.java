/*
 * Gson model holding the users list as numeric user ids.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReportInfo {
    @SerializedName("users")
    public List<Long> userIds;
}
