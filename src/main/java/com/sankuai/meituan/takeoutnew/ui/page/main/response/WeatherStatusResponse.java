package com.sankuai.meituan.takeoutnew.ui.page.main.response;

import org.json.JSONObject;

/**
 * The server's weather status for the bottom bar of the main page, kept by WeatherStatusHolder.
 */
public class WeatherStatusResponse {
    public String title;
    public String desc;

    /** Null for a null object: there is no weather to show. */
    public static WeatherStatusResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherStatusResponse response = new WeatherStatusResponse();
        response.title = json.optString("title");
        response.desc = json.optString("desc");
        return response;
    }
}
