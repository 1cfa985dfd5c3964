package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Title bar whose title area is the page's search box: the search text (in the page's colour),
 * shown only while the page asks for the search box.
 */
public class SearchTitleBar extends BaseTitleBar {

    public SearchTitleBar(Context context) {
        super(context);
    }

    @Override
    public TitleContent createTitleView() {
        return new SearchBox(getContext());
    }

    private static class SearchBox extends TextView implements TitleContent {

        SearchBox(Context context) {
            super(context);
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER_VERTICAL);
        }

        @Override
        public String getTitleText() {
            return getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            return (int) Layout.getDesiredWidth(getTitleText(), getPaint());
        }

        /**
         * {"searchText", "isShowSearch", "searchTextColor" ("#RRGGBB")}; a colour that cannot be
         * parsed keeps the current one.
         */
        @Override
        public void setTitleContentParams(JSONObject params) {
            setText(params.optString("searchText"));
            setVisibility(params.optBoolean("isShowSearch") ? View.VISIBLE : View.GONE);
            try {
                setTextColor(Color.parseColor(params.optString("searchTextColor")));
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
                // keeps the current colour (also when the page gave none)
            }
        }

        @Override
        public void setTitleText(String title) {
            setText(title);
        }
    }
}
