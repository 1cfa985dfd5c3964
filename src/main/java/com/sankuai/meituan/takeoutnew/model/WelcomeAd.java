package com.sankuai.meituan.takeoutnew.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One launch-screen ad from the server config. startTime and endTime are epoch seconds; bitmap is
 * filled only once the cached image has been decoded.
 */
public class WelcomeAd {
    public long id;
    public long cityId;
    public long slotId;
    public long launchId;
    public long strategyId;
    public String picUrl;
    public long startTime;
    public long endTime;
    public String exposeLogUrl;
    public String clickLogUrl;
    /** JSON object text whose key "0" holds the third-party exposure URLs. */
    public String thirdExposeLogUrl;
    public String thirdClickLogUrl;
    public Bitmap bitmap;

    /** A null object gives an ad with no picture, which is never valid. */
    public WelcomeAd(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        cityId = json.optLong("city_id");
        slotId = json.optLong("slot_id");
        launchId = json.optLong("launch_id");
        strategyId = json.optLong("strategy_id");
        picUrl = json.optString("pic_url", null);
        startTime = json.optLong("start_time");
        endTime = json.optLong("end_time");
        exposeLogUrl = json.optString("expose_log_url", null);
        clickLogUrl = json.optString("click_log_url", null);
        thirdExposeLogUrl = json.optString("third_expose_log_url", null);
        thirdClickLogUrl = json.optString("third_click_log_url", null);
    }

    /** The same keys the constructor reads, so a saved ad reads back unchanged (bitmap aside). */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("city_id", cityId);
            json.put("slot_id", slotId);
            json.put("launch_id", launchId);
            json.put("strategy_id", strategyId);
            json.put("pic_url", picUrl);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
            json.put("expose_log_url", exposeLogUrl);
            json.put("click_log_url", clickLogUrl);
            json.put("third_expose_log_url", thirdExposeLogUrl);
            json.put("third_click_log_url", thirdClickLogUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
