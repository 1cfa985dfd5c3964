/*
 * Parses a JSON string into a channel record of five string fields exposed only through getters.
 * parse is the only code shown that assigns them, since the fields are private and have no
 * setters.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ChannelInfo {
    public static ChangeQuickRedirect changeRedirect;
    private String ysId;
    private String jumpUrl;
    private String activityId;
    private String channelName;
    private String ys;

    public static ChannelInfo parse(String text) {
        // When a Robust patch is installed, the patched parse result is returned and nothing below
        // runs.
        if (PatchProxy.isSupport(new Object[]{text}, null, changeRedirect, true, 15039, new Class[]{String.class}, ChannelInfo.class)) {
            return (ChannelInfo) PatchProxy.accessDispatch(new Object[]{text}, null, changeRedirect, true, 15039, new Class[]{String.class}, ChannelInfo.class);
        }
        // Null or empty text returns null, but malformed non-empty text still yields an instance.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ChannelInfo channelInfo = new ChannelInfo();
        // Any parse exception is swallowed, so the result depends on the input. For text "{}",
        // every field becomes an empty string through optString. For text "abc", the constructor
        // throws before any assignment and all five fields stay null.
        try {
            JSONObject json = new JSONObject(text);
            channelInfo.ys = json.optString("ys");
            channelInfo.ysId = json.optString("ys_id");
            channelInfo.activityId = json.optString("activity_id");
            channelInfo.channelName = json.optString("chname");
            channelInfo.jumpUrl = json.optString("qdtzurl");
        } catch (Exception e) {
        }
        return channelInfo;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getYs() {
        return this.ys;
    }

    public String getYsId() {
        return this.ysId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getChannelName() {
        return this.channelName;
    }
}
