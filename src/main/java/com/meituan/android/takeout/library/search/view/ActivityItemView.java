package com.meituan.android.takeout.library.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;

import unnamed.ActivityInfo;
import unnamed.ImageLoader3;
import unnamed.ImageUrlBuilder;
import unnamed.ImageUrlProcessor;

/**
 * One activity line of a shop row in the search results: its icon and text, and on the line that
 * opens or closes the full list an arrow pointing the way it goes.
 */
public class ActivityItemView {
    private final Context context;
    private final ActivityInfo activity;
    private final int layoutId;
    private final ViewGroup parent;
    private final ImageUrlProcessor imageUrlProcessor;
    private int descMaxLines = 1;

    public ActivityItemView(Context context, ActivityInfo activity, int layoutId, ViewGroup parent, ImageUrlProcessor imageUrlProcessor) {
        this.context = context;
        this.activity = activity;
        this.layoutId = layoutId;
        this.parent = parent;
        this.imageUrlProcessor = imageUrlProcessor;
    }

    public void setActivityDescMaxLine(int maxLines) {
        this.descMaxLines = maxLines;
    }

    /**
     * The line's view. With showArrow the line has the arrow: up when expanded (the full list is
     * shown), down otherwise.
     */
    public View createView(boolean showArrow, boolean expanded) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.poi_list_product_activity_icon);
        TextView desc = (TextView) view.findViewById(R.id.poi_list_product_activity_desc);
        ImageView arrow = (ImageView) view.findViewById(R.id.img_activity_arrow);
        desc.setMaxLines(descMaxLines);
        desc.setText(activity.info);
        if (!TextUtils.isEmpty(activity.iconUrl)) {
            String url = ImageUrlBuilder.build(context, activity.iconUrl, icon, ImageUrlBuilder.DEFAULT_OPTION);
            ImageLoader3.load(context, imageUrlProcessor != null ? imageUrlProcessor.process(url) : url, icon, -1, -1);
        } else {
            icon.setVisibility(View.GONE);
        }
        arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        arrow.setImageResource(expanded ? R.drawable.takeout_search_collapse_large : R.drawable.takeout_search_expand_large);
        return view;
    }
}
