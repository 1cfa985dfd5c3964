package com.sankuai.meituan.takeoutnew.model;

import com.sankuai.meituan.takeoutnew.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A bubble that the server asks to pop up over one of the main screen's tabs.
 */
public class PopupBubble {
    public int type;
    public String icon;
    public String text;
    public int tab;

    /**
     * The icon shown while the bubble's own icon loads, or in its place when it has none.
     */
    public int getDefaultIcon() {
        return R.drawable.takeout_ic_bubble_default;
    }

    /**
     * The bubbles of a JSON array, in order; null for a null array.
     */
    public static List<PopupBubble> fromJsonArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<PopupBubble> bubbles = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                PopupBubble bubble = new PopupBubble();
                bubble.type = item.optInt("type");
                bubble.icon = item.optString("icon");
                bubble.text = item.optString("text");
                bubble.tab = item.optInt("tab");
                bubbles.add(bubble);
            }
        }
        return bubbles;
    }
}
