/*
 * Gson-mapped holder for one activity entry: its id, info text, icon URL and a numeric type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 活动信息
 */
public class ActivityInfo {

    public ActivityInfo() { }

    @SerializedName("activity_id")
    public int activityId;
    @SerializedName("info")
    public String info;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("type")
    public int type;
}
