package com.dianping.titans.widget;

import org.json.JSONObject;

/**
 * The middle of a title bar: a view that shows the page's title in its own way (text, subtitle, tabs).
 */
public interface TitleContent {
    String getTitleText();

    /** The width the content needs, in pixels. */
    int getCalculatedWidth();

    void setTitleContentParams(JSONObject params);

    void setTitleText(String title);
}
