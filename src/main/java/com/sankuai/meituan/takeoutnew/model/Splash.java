package com.sankuai.meituan.takeoutnew.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A launch image from the server config, shown instead of the plain welcome screen while its time
 * window is open. startTime and endTime are epoch seconds; duration is how long it stays, in ms.
 */
public class Splash {
    public long id;
    public String picUrl;
    public long startTime;
    public long endTime;
    public int duration;

    public Splash(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        picUrl = json.optString("pic_url", null);
        startTime = json.optLong("start_time");
        endTime = json.optLong("end_time");
        duration = json.optInt("duration");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("pic_url", picUrl);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            json.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
