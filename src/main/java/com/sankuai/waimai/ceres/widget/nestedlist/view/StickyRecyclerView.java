package com.sankuai.waimai.ceres.widget.nestedlist.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list with sticky headers. The list inside comes from the factory set at start, so the app
 * chooses the RecyclerView every such list uses.
 */
public class StickyRecyclerView extends FrameLayout {
    private static RecyclerViewFactory factory;

    public interface RecyclerViewFactory {
        RecyclerView createRecyclerView(Context context);
    }

    public static void setFactory(RecyclerViewFactory recyclerViewFactory) {
        factory = recyclerViewFactory;
    }

    private final RecyclerView recyclerView;

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.recyclerView = factory != null ? factory.createRecyclerView(context) : new RecyclerView(context);
        addView(this.recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
